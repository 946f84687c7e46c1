/*
 * Encrypts request text with a fresh random AES key and IV on every call, carrying both inside the
 * result for the receiver to decrypt with. It also signs reward claims with an HMAC over their
 * fields.
 */
package c.q.n

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 请求加密与奖励签名。
 *
 * e: AES/CBC/PKCS5Padding，随机 32 位密钥与 16 位 iv（字母数字，按 UTF-8 取字节），结果为
 * "3" + 密钥后 16 位 + 密钥前 16 位 + iv + base64(密文)，即 app.report.AesCipher.decryptContent 读取的形式。
 * s: HmacSHA256(密钥为 Repository 设置的系统属性 quz.ac，未设置时抛出异常；内容 "amount=..&adn=..&trans_id=..&scene=..")，小写十六进制。
 */
object N {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    /**
     * Draws each character uniformly from the 62 in CHARS. All of them are ASCII, so 32 characters
     * give a 32-byte AES-256 key and 16 give the 16-byte IV that CBC needs.
     */
    private fun randomText(length: Int) = buildString { repeat(length) { append(CHARS[random.nextInt(CHARS.length)]) } }

    /**
     * 加密失败时返回 null
     */
    @JvmStatic
    fun e(text: String?): String? {
        // Null or empty text gives null, the same result as a failure.
        if (text.isNullOrEmpty()) return null
        return try {
            val key = randomText(32)
            val iv = randomText(16)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
            val body = Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
            "3" + key.substring(16) + key.substring(0, 16) + iv + body
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun s(amount: String, adn: String, transId: String, scene: Int): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(System.getProperty("quz.ac").orEmpty().toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val content = "amount=$amount&adn=$adn&trans_id=$transId&scene=$scene"
        // Each byte becomes two lowercase hex digits, a negative one as its unsigned value (-1 as
        // ff), so the 32-byte digest gives 64 characters.
        return mac.doFinal(content.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}
