// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): a reward video. Shown over the activity it was
// made with; the video plays at once and the reward (with a new transId) comes before the close.
package com.qq.e.ads.rewardvideo

import adstandin.AdStandIn
import android.app.Activity
import android.content.Context
import com.qq.e.comm.util.AdError
import java.util.UUID

class RewardVideoAD(
    private val context: Context,
    private val posId: String,
    private val listener: RewardVideoADListener,
) {
    private var options: ServerSideVerificationOptions? = null
    private var loaded = false

    val eCPM: Int = AdStandIn.ECPM

    /** Not mediated, so no network name. */
    val adNetWorkName: String? = null

    fun setServerSideVerificationOptions(options: ServerSideVerificationOptions) {
        this.options = options
    }

    fun loadAD() {
        AdError.noAd(posId)?.let { return listener.onError(it) }
        loaded = true
        listener.onADLoad()
        listener.onVideoCached()
    }

    /** Each load shows once, and only over an activity. */
    fun showAD() {
        val activity = context as? Activity
        if (!loaded || activity == null) return listener.onError(AdError.notLoaded())
        loaded = false
        AdStandIn.showFullScreen(activity) { listener.onADClose() }
        listener.onADShow()
        listener.onADExpose()
        listener.onVideoComplete()
        listener.onReward(mutableMapOf<String, Any>("transId" to UUID.randomUUID().toString()))
    }
}

interface RewardVideoADListener {
    fun onADLoad()
    fun onVideoCached()
    fun onADShow()
    fun onADExpose()
    fun onReward(map: MutableMap<String, Any>?)
    fun onADClick()
    fun onVideoComplete()
    fun onADClose()
    fun onError(error: AdError?)
}
