/*
 * Wraps the crash-reporting SDK. init registers the app id and the device brand plus model,
 * setUserId tags reports, and logException writes the stack trace to the debug log before posting
 * it. Every SDK call is skipped when the app id constant is empty.
 */
package app.report

import android.content.Context
import android.os.Build
import android.util.Log
import com.tencent.bugly.crashreport.CrashReport

object CrashLogger {

    private const val buglyKey = "BUGLY_APP_ID"

    private val enabled = buglyKey.isNotEmpty()

    fun init(context: Context) {
        if (enabled) {
            CrashReport.initCrashReport(context, buglyKey, false)
            val brand = Build.BRAND// 设备品牌
            val model = Build.MODEL

            CrashReport.setDeviceModel(context, brand + model)
        }
    }

    fun setUserId(id: String) {
        if (enabled) {
            CrashReport.setUserId(id)
        }
    }

    fun logException(e: Throwable) {
        Logger.error("Bugly", Log.getStackTraceString(e))
        if (enabled) {
            CrashReport.postCatchedException(e)
        }
    }
}
