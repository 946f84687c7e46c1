/*
 * Holds collected entries in insertion order behind the MutableMap interface, builds them into a
 * JSONObject, hashes that for change detection, and reads the flags entry back out.
 */
package app.device.fingerprint

import org.json.JSONObject
import java.security.MessageDigest

data class SirkMap(
    private val map: LinkedHashMap<String, JsonValue> = linkedMapOf()
) : MutableMap<String, JsonValue> by map {

    /**
     * MD5 of the JSON text, given as 32 lowercase hex characters.
     */
    fun computeDigest(): String =
        MessageDigest.getInstance("MD5")
            .digest(toJsonObject().toString().toByteArray())
            .joinToString("") { "%02x".format(it) }

    fun addAll(kv: SirkMap): SirkMap =
        apply { map.putAll(kv.map) }

    fun addPair(kv: Pair<String, JsonValue>): SirkMap =
        apply { put(kv.first, kv.second) }

    fun createError(): Throwable =
        SecurityException("sirk: ${getFlags()}")

    fun hasFlags() =
        (getFlags() ?: 0) > 0

    /**
     * Null when the entry is missing or is not a HexValue.
     */
    fun getFlags(): Int? =
        get("F_40CFE67")
            ?.let { it as? JsonValue.HexValue }
            ?.value

    fun toJsonObject(): JSONObject =
        JSONObject().also { j -> entries.forEach { (k, v) -> j.put(k, v.toJson()) } }
}
