/*
 * Decrypts prefixed AES-CBC payloads into strings and returns "0" for any rejected or failed
 * input. decryptContent validates and slices the input, decrypt does the Base64 and cipher work,
 * and isAllZeros helps reject degenerate results.
 */
package app.report

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {
    fun decrypt(body: String, key: String, iv: String) : String{
        try{
            val encryptedData = Base64.decode(body, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            // The key's UTF-8 bytes must be 16, 24 or 32 long or init throws and "" is returned;
            // the 32-character slice from decryptContent gives 32 bytes when it is ASCII.
            val keyBytes = key.toByteArray(Charset.forName("utf-8"))
            val keySpec = SecretKeySpec(keyBytes, "AES")
            val ivBytes = iv.toByteArray(Charset.forName("utf-8"))
            val ivSpec = IvParameterSpec(ivBytes)
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            val encrypted = cipher.doFinal(encryptedData)
            return encrypted?.let { String(it, Charsets.UTF_8) } ?: ""
        }catch (e: Exception){
            e.printStackTrace()
            return ""
        }
    }

    fun decryptContent(content: String): String{
        try {
            if(content.isEmpty()){
                return "0"
            }
            // Anything shorter than 49 characters leaves no room for the marker, key and IV;
            // exactly 49 leaves an empty body.
            if(content.length < 49 || !content.startsWith("3")){
                return "0"
            }
            // 第1~32位两半互换作为密钥，第33~48位为IV，其余为密文
            val text = content.substring(1, 33)
            val key = text.substring(16, 32) + text.substring(0, 16)
            val iv = content.substring(33, 49)
            val body = content.substring(49)
            val dec = decrypt(body, key, iv)
            // A failed decrypt returns "", which this length check turns into a logged exception
            // and the "0" result.
            if(dec.length <= 5 || dec == "9774d56d682e549c" || dec.isAllZeros()){
                throw IllegalStateException("解密数据长度出现异常=="+dec)
            }
            return dec
        }catch (e: Exception){
            CrashLogger.logException(e)
        }
        return "0"
    }

    fun String.isAllZeros(): Boolean {
        forEach {
            if(it != '0'){
                return false
            }
        }
        return true
    }
}
