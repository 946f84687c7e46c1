// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): a banner view. loadAD fills it with a plain
// placeholder; a tap on that closes the banner.
package com.qq.e.ads.banner2

import adstandin.AdStandIn
import android.app.Activity
import android.widget.FrameLayout
import com.qq.e.comm.util.AdError

class UnifiedBannerView(
    activity: Activity,
    private val posId: String,
    private val listener: UnifiedBannerADListener,
) : FrameLayout(activity) {

    fun loadAD() {
        AdError.noAd(posId)?.let { return listener.onNoAD(it) }
        removeAllViews()
        addView(AdStandIn.placeholder(context, "广告 ×") { listener.onADClosed() }, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        listener.onADReceive()
        listener.onADExposure()
    }

    fun destroy() {
        removeAllViews()
    }
}

interface UnifiedBannerADListener {
    fun onNoAD(adError: AdError?)
    fun onADReceive()
    fun onADExposure()
    fun onADClosed()
    fun onADClicked()
    fun onADLeftApplication()
}
