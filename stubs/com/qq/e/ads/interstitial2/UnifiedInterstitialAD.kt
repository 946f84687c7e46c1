// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): a full-screen interstitial ad.
package com.qq.e.ads.interstitial2

import adstandin.AdStandIn
import android.app.Activity
import com.qq.e.comm.util.AdError

class UnifiedInterstitialAD(
    activity: Activity,
    private val posId: String,
    private val listener: UnifiedInterstitialADListener,
) {
    private var loaded = false

    /** Loads and renders at once when the unit fills. */
    fun loadFullScreenAD() {
        AdError.noAd(posId)?.let { return listener.onNoAD(it) }
        loaded = true
        listener.onADReceive()
        listener.onVideoCached()
        listener.onRenderSuccess()
    }

    /** Covers the activity with a placeholder; a tap closes it. Each load shows once. */
    fun showFullScreenAD(activity: Activity) {
        if (!loaded) return listener.onNoAD(AdError.notLoaded())
        loaded = false
        AdStandIn.showFullScreen(activity) { listener.onADClosed() }
        listener.onADOpened()
        listener.onADExposure()
    }
}

interface UnifiedInterstitialADListener {
    fun onADReceive()
    fun onVideoCached()
    fun onNoAD(error: AdError?)
    fun onADOpened()
    fun onADExposure()
    fun onADClicked()
    fun onADLeftApplication()
    fun onADClosed()
    fun onRenderSuccess()
    fun onRenderFail()
}
