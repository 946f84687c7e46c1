/*
 * Turns each digest byte into two hex digits, negative bytes included; byte -1 gives "ff".
 */
package util

import java.security.MessageDigest

object HashUtil {
    /**
     * UTF-8 字节的 MD5，32 位小写十六进制
     */
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
