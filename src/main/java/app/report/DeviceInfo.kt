/*
 * Gathers device and package identity: signing certificates, a hashed hardware fingerprint, the
 * Android ID, and a check that a signing certificate's SHA fingerprint equals an expected string.
 * verifySignature picks the signature source by API level, hashes each certificate and formats it
 * with toColonHex before comparing.
 */
package app.report

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import app.report.AesCipher.isAllZeros
import util.HashUtil
import java.security.MessageDigest
import java.util.Locale

object DeviceInfo {

    @SuppressLint("PackageManagerGetSignatures")
    @Throws
    fun getSignatures(context: Context): Array<Signature> {
        return context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun getSigningSignatures(context: Context): Array<Signature> {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        val signatureInfo = info.signingInfo
        // With several signers the current set is returned; with a single signer the rotation
        // history is returned, so older rotated certificates also match in verifySignature.
        return if (signatureInfo.hasMultipleSigners()) {
            //使用多签名
            signatureInfo.apkContentsSigners
        } else {
            //使用签名轮换历史
            signatureInfo.signingCertificateHistory
        }
    }

    fun getDeviceFingerprint(): String {
        // Sorting each ABI list makes the fingerprint independent of the order in which the
        // platform reports them.
        val finger = Build.SUPPORTED_ABIS.sorted().joinToString("")

        val bits32 = Build.SUPPORTED_32_BIT_ABIS.sorted().joinToString("")

        val bits64 = Build.SUPPORTED_64_BIT_ABIS.sorted().joinToString("")

        return HashUtil.md5(finger + bits32 + bits64 + Build.MODEL + Build.BOARD + Build.PRODUCT +
                Build.MANUFACTURER + Build.HARDWARE + Build.DEVICE)

    }

    fun getAndroidId(context: Context): String {
        try{
            val aid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // An empty ID also counts as all zeros, so it is rejected too; every failure ends in
            // the "0" return.
            if(aid == "9774d56d682e549c" || aid.isAllZeros()){
                throw IllegalStateException("获取android ID出现异常=="+aid)
            }
            return aid
        }catch (e: Exception){
            e.printStackTrace()
        }
        return "0"
    }

    fun verifySignature(context: Context, target: String): Result<Any?> {
        return runCatching {
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { //28
                getSigningSignatures(context)
            } else {
                @Suppress("DEPRECATION")
                getSignatures(context)
            }

            val incoming = signatures.map {
                // "SHA" selects SHA-1, so each entry becomes a 20-byte digest formatted like
                // "0A:FF:…".
                val md = MessageDigest.getInstance("SHA")
                md.update(it.toByteArray())
                md.digest()
            }.map { signature ->
                signature.toColonHex()
            }
            if (!incoming.contains(target)) {
                // Success holds null; a mismatch fails with the first computed fingerprint as the
                // message, or "empty" when there are no signatures.
                throw SecurityException(incoming.firstOrNull() ?: "empty")
            } else null
        }
    }

    fun ByteArray.toColonHex(): String {
        val builder = StringBuilder(size * 2)
        indices.forEach {
            // Negative bytes sign-extend, so -1 gives "ffffffff"; the next steps pad single digits
            // and keep the last two, so bytes 0x0A and -1 become "0A:FF".
            val value = Integer.toHexString(this[it].toInt())
            var formatted = if (value.length == 1) {
                "0$value"
            } else value
            val length = formatted.length
            formatted = if (length > 2) formatted.substring(length - 2, length) else formatted
            builder.append(formatted.uppercase(Locale.getDefault()))
            if (it < size - 1) builder.append(':')
        }
        return builder.toString()
    }

}
