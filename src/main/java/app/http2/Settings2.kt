/*
 * Stores up to ten integer settings indexed by id, with a bitmask recording which ids were
 * explicitly set so the typed getters can fall back to defaults. Entries are filled through the
 * chainable set, and merge overlays another instance's set entries onto this one.
 */
package app.http2

class Settings2 {
    private var presentMask = 0
    val values = IntArray(10)

    fun set(id: Int, value: Int): Settings2 {
        if (id >= 0 && id < values.size) {
            presentMask = presentMask or (1 shl id)
            values[id] = value
        }
        return this
    }

    fun isSet(id: Int): Boolean {
        return presentMask and (1 shl id) != 0
    }

    fun getValue(id: Int): Int {
        return values[id]
    }

    fun size(): Int {
        return Integer.bitCount(presentMask)
    }

    fun getInitialWindowSize(): Int {
        // 0x80 is bit 7, so this tests whether id 7 was set; the other getters test bits 4 (0x10),
        // 5 (0x20) and 2 (4) the same way.
        if (presentMask and 0x80 != 0) {
            return values[7]
        }
        return 65535
    }

    fun getMaxConcurrentStreams(): Int {
        if (presentMask and 0x10 != 0) {
            return values[4]
        }
        return 2147483647
    }

    fun getMaxFrameSize(defaultValue: Int): Int {
        if (presentMask and 0x20 != 0) {
            return values[5]
        }
        return defaultValue
    }

    fun getEnablePush(): Int {
        if (presentMask and 4 != 0) {
            return values[2]
        }
        return -1
    }

    fun merge(other: Settings2) {
        for (i in 0..9) {
            if (other.isSet(i)) {
                set(i, other.getValue(i))
            }
        }
    }

    companion object
}
