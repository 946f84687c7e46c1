package app.device.fingerprint

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Debug
import android.provider.Settings
import app.report.DeviceInfo.toColonHex
import java.io.File
import java.security.MessageDigest
import app.report.DeviceInfo as ReportDeviceInfo

/**
 * The device facts DeviceInfoCollector puts in a SirkMap. A part that throws reports the error to
 * onFailure and yields its empty value, so the other parts are still collected.
 */
class DeviceInfo(private val context: Context, private val onFailure: (Throwable) -> Unit) {

    private fun <T> safe(empty: T, block: () -> T): T =
        runCatching(block).getOrElse { onFailure(it); empty }

    private fun flag(bit: Int, set: Boolean) = if (set) bit else 0

    /** 0x1 debuggable build, 0x2 debugger attached */
    fun flagsA(): Int = safe(0) {
        flag(0x1, context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) or
                flag(0x2, Debug.isDebuggerConnected())
    }

    /** 0x4 emulator build fingerprint or model, 0x8 emulator hardware */
    fun flagsB(): Int = safe(0) {
        flag(0x4, Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for")) or
                flag(0x8, Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu")
    }

    /** 0x10 su binary present, 0x20 test-keys build */
    fun flagsC(): Int = safe(0) {
        val su = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su").any { File(it).exists() }
        flag(0x10, su) or flag(0x20, Build.TAGS?.contains("test-keys") == true)
    }

    /** 0x40 adb enabled, 0x80 developer options on */
    fun flagsD(): Int = safe(0) {
        val resolver = context.contentResolver
        flag(0x40, Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, 0) == 1) or
                flag(0x80, Settings.Global.getInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1)
    }

    /** SHA-1 of each signing certificate, colon hex */
    fun asValue(): List<String> = safe(emptyList()) {
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ReportDeviceInfo.getSigningSignatures(context)
        } else {
            ReportDeviceInfo.getSignatures(context)
        }
        signatures.map { MessageDigest.getInstance("SHA").digest(it.toByteArray()).toColonHex() }
    }

    /** Build properties, Android id and hardware fingerprint */
    fun bValue(): Map<String, Any> = safe(emptyMap()) {
        linkedMapOf(
            "brand" to Build.BRAND, "model" to Build.MODEL, "manufacturer" to Build.MANUFACTURER,
            "device" to Build.DEVICE, "product" to Build.PRODUCT, "board" to Build.BOARD,
            "hardware" to Build.HARDWARE, "fingerprint" to Build.FINGERPRINT, "sdk" to Build.VERSION.SDK_INT,
            "release" to Build.VERSION.RELEASE, "aid" to ReportDeviceInfo.getAndroidId(context),
            "hw" to ReportDeviceInfo.getDeviceFingerprint()
        )
    }

    /** Network interfaces and Wi-Fi addresses */
    fun eValue(): Map<String, Any> = safe(emptyMap()) {
        linkedMapOf(
            "net" to NetworkInfoCollector.listAddresses(),
            "wifi" to NetworkInfoCollector.collectWifiInfo(context)
        )
    }
}
