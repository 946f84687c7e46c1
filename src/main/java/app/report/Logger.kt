package app.report

import android.util.Log
import config.AppConfig

/**
 * A thin logcat wrapper that writes only when AppConfig.isDebug() is true and substitutes
 * "defaultTAG" for a null tag.
 */
object Logger {
    fun debug(tag: String?, content: String){
        if (AppConfig.isDebug()) {
            Log.d(tag ?: "defaultTAG", content)
        }
    }

    fun error(tag: String?, content: String){
        if (AppConfig.isDebug()) {
            Log.e(tag ?: "defaultTAG", content)
        }
    }
}
