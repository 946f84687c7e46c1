// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): a loaded splash ad. Its view is a plain
// placeholder; it shows when attached and closes on a tap (skip) or when its time runs out.
package com.bytedance.sdk.openadsdk

import adstandin.AdStandIn
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bytedance.sdk.openadsdk.mediation.ad.MediationManager

class CSJSplashAd internal constructor(context: Context) {
    val mediationManager = MediationManager()
    private var listener: SplashAdListener? = null
    private var closed = false

    val splashView: View = AdStandIn.placeholder(context, "开屏广告（点击跳过）") { close(CLOSE_SKIP) }.also {
        AdStandIn.onFirstAttach(it) {
            if (mediationManager.markShown()) {
                listener?.onSplashAdShow(this)
                Handler(Looper.getMainLooper()).postDelayed({ close(CLOSE_TIME_OVER) }, SHOW_MILLIS)
            }
        }
    }

    fun setSplashAdListener(listener: SplashAdListener?) {
        this.listener = listener
    }

    /** Closes once; a destroyed ad reports nothing. */
    private fun close(type: Int) {
        if (closed || mediationManager.isDestroyed) return
        closed = true
        listener?.onSplashAdClose(this, type)
    }

    interface SplashAdListener {
        fun onSplashAdShow(ad: CSJSplashAd?)
        fun onSplashAdClick(ad: CSJSplashAd?)
        fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int)
    }

    private companion object {
        const val CLOSE_SKIP = 1
        const val CLOSE_TIME_OVER = 2
        const val SHOW_MILLIS = 3000L
    }
}
