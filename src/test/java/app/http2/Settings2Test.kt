/*
 * Unit tests for Settings2 defaults, set, merge and isSet, and for the message and code that
 * StreamResetException carries.
 */
package app.http2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class Settings2Test {
    @Test
    fun defaultsSetAndMerge() {
        val s = Settings2()
        assertEquals(65535, s.getInitialWindowSize())
        assertEquals(Int.MAX_VALUE, s.getMaxConcurrentStreams())
        // An unset max frame size falls back to the argument passed in.
        assertEquals(16384, s.getMaxFrameSize(16384))
        assertEquals(-1, s.getEnablePush())
        // Only id 1 is kept, so size is 1: ids 10 and -1 are dropped and enable push stays -1.
        s.set(1, 4096).set(10, 5).set(-1, 5)
        assertEquals(-1, s.getEnablePush())
        assertEquals(1, s.size())
        val other = Settings2().set(2, 0).set(4, 100).set(5, 32768).set(7, 1 shl 20)
        s.merge(other)
        assertEquals(0, s.getEnablePush())
        assertEquals(100, s.getMaxConcurrentStreams())
        assertEquals(32768, s.getMaxFrameSize(16384))
        assertEquals(1 shl 20, s.getInitialWindowSize())
        assertEquals(4096, s.getValue(1))
        // Merging keeps id 1 and adds ids 2, 4, 5 and 7, which gives 5.
        assertEquals(5, s.size())
        assertTrue(s.isSet(7))
        assertFalse(s.isSet(3))
    }

    @Test
    fun streamResetCarriesErrorCode() {
        val e = StreamResetException(ErrorCode.REFUSED_STREAM)
        assertEquals(ErrorCode.REFUSED_STREAM, e.errorCode)
        assertEquals(7, e.errorCode.httpCode)
        assertEquals("stream was reset: REFUSED_STREAM", e.message)
    }
}
