// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): a splash ad. It shows as a plain placeholder in
// the given container and is dismissed by a tap (skip) or when its time runs out.
package com.qq.e.ads.splash

import adstandin.AdStandIn
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.ViewGroup
import com.qq.e.comm.util.AdError

class SplashAD(context: Context, private val posId: String, private val listener: SplashADListener) {
    private var loaded = false

    /** Fetches without showing: onADLoaded with the expiry time when the unit fills. */
    fun fetchFullScreenAdOnly() {
        AdError.noAd(posId)?.let { return listener.onNoAD(it) }
        loaded = true
        listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS)
    }

    fun showFullScreenAd(container: ViewGroup) {
        if (!loaded) return listener.onNoAD(AdError.notLoaded())
        loaded = false
        var dismissed = false
        val dismiss = {
            if (!dismissed) {
                dismissed = true
                listener.onADDismissed()
            }
        }
        val view = AdStandIn.placeholder(container.context, "开屏广告（点击跳过）") { dismiss() }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        listener.onADPresent()
        listener.onADExposure()
        Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, SHOW_MILLIS)
    }

    private companion object {
        const val VALID_MILLIS = 30 * 60 * 1000L
        const val SHOW_MILLIS = 3000L
    }
}

interface SplashADListener {
    fun onADDismissed()
    fun onNoAD(adError: AdError?)
    fun onADPresent()
    fun onADClicked()
    fun onADTick(millisUntilFinished: Long)
    fun onADExposure()
    fun onADLoaded(expireTimestamp: Long)
}
