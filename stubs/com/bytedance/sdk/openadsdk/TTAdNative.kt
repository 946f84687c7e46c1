// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): loads ads. A slot fills at once when the SDK
// is started and its code id is known (see AdStandIn.fills); otherwise the listener hears the error.
package com.bytedance.sdk.openadsdk

import adstandin.AdStandIn
import android.content.Context

class TTAdNative internal constructor(private val context: Context) {

    /** Null when the slot fills, else the error to report. */
    private fun noAd(slot: AdSlot): CSJAdError? = when {
        !TTAdSdk.isStarted() -> CSJAdError(NOT_STARTED, "SDK未启动")
        !AdStandIn.fills(slot.codeId) -> CSJAdError(NO_AD, "没有广告: ${slot.codeId}")
        else -> null
    }

    /** The timeout never runs out here, as the stand-in answers at once. */
    fun loadSplashAd(adSlot: AdSlot, listener: CSJSplashAdListener, timeout: Int) {
        noAd(adSlot)?.let { return listener.onSplashLoadFail(it) }
        val ad = CSJSplashAd(context)
        listener.onSplashLoadSuccess(ad)
        listener.onSplashRenderSuccess(ad)
    }

    fun loadRewardVideoAd(adSlot: AdSlot, listener: RewardVideoAdListener) {
        noAd(adSlot)?.let { return listener.onError(it.code, it.msg) }
        val ad = TTRewardVideoAd()
        listener.onRewardVideoAdLoad(ad)
        listener.onRewardVideoCached(ad)
    }

    fun loadFullScreenVideoAd(adSlot: AdSlot, listener: FullScreenVideoAdListener) {
        noAd(adSlot)?.let { return listener.onError(it.code, it.msg) }
        val ad = TTFullScreenVideoAd()
        listener.onFullScreenVideoAdLoad(ad)
        listener.onFullScreenVideoCached(ad)
    }

    fun loadBannerExpressAd(adSlot: AdSlot, listener: NativeExpressAdListener) {
        noAd(adSlot)?.let { return listener.onError(it.code, it.msg) }
        listener.onNativeExpressAdLoad(mutableListOf(TTNativeExpressAd(context)))
    }

    interface CSJSplashAdListener {
        fun onSplashLoadSuccess(ad: CSJSplashAd?)
        fun onSplashLoadFail(error: CSJAdError?)
        fun onSplashRenderSuccess(ad: CSJSplashAd?)
        fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?)
    }

    interface RewardVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onRewardVideoAdLoad(ad: TTRewardVideoAd?)
        fun onRewardVideoCached()
        fun onRewardVideoCached(ad: TTRewardVideoAd?)
    }

    interface FullScreenVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?)
        fun onFullScreenVideoCached()
        fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?)
    }

    interface NativeExpressAdListener {
        fun onError(code: Int, message: String?)
        fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?)
    }

    private companion object {
        const val NO_AD = 40000
        const val NOT_STARTED = 40001
    }
}
