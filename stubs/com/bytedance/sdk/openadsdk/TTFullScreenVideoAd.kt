// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): a loaded full-screen video.
package com.bytedance.sdk.openadsdk

import adstandin.AdStandIn
import android.app.Activity
import com.bytedance.sdk.openadsdk.mediation.ad.MediationManager

class TTFullScreenVideoAd internal constructor() {
    val mediationManager = MediationManager()
    private var listener: FullScreenVideoAdInteractionListener? = null

    fun setFullScreenVideoAdInteractionListener(listener: FullScreenVideoAdInteractionListener?) {
        this.listener = listener
    }

    /** Plays at once; a tap on the placeholder closes it. An ad that is not ready shows nothing. */
    fun showFullScreenVideoAd(activity: Activity) {
        if (!mediationManager.markShown()) return
        AdStandIn.showFullScreen(activity) { listener?.onAdClose() }
        listener?.onAdShow()
        listener?.onVideoComplete()
    }

    interface FullScreenVideoAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onSkippedVideo()
    }
}
