// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): a loaded reward video. Its events reach the
// app's listener through the app's reward bridge (rb.s.s.s.s_2) by method id, as the SDK hands them.
package com.bytedance.sdk.openadsdk

import adstandin.AdStandIn
import android.app.Activity
import android.os.Bundle
import com.bykv.vk.openvk.api.proto.Bridge
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.sdk.openadsdk.mediation.ad.MediationManager
import com.bytedance.sdk.openadsdk.rb.s.s.s.s_2
import valueset.ValueSetBuilder
import java.util.UUID

class TTRewardVideoAd internal constructor() {
    val mediationManager = MediationManager()
    private var events: Bridge = ValueSetBuilder.EMPTY_BRIDGE

    fun setRewardAdInteractionListener(listener: RewardAdInteractionListener?) {
        events = s_2(listener)
    }

    /**
     * The video plays at once: show, complete and the reward (with a new transId) arrive together,
     * and a tap on the placeholder closes it. A second show is a video error.
     */
    fun showRewardVideoAd(activity: Activity) {
        if (!mediationManager.markShown()) return send(VIDEO_ERROR)
        AdStandIn.showFullScreen(activity) { send(CLOSE) }
        send(SHOW)
        send(VIDEO_COMPLETE)
        val extra = Bundle().apply { putString("transId", UUID.randomUUID().toString()) }
        send(REWARD_ARRIVED, ValueSetBuilder.createWithSize(3).putBoolean(0, true).putInt(1, 1).putObject(2, extra).build())
    }

    private fun send(methodId: Int, values: ValueSet = ValueSetBuilder.EMPTY_VALUE_SET) {
        events.call(methodId, values, Void::class.java)
    }

    interface RewardAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onVideoError()
        fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, code: Int, msg: String?)
        fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?)
        fun onSkippedVideo()
    }

    interface RewardAdPlayAgainController {
        fun getPlayAgainCondition(rewardAdType: Int, callback: Callback)

        interface Callback {
            fun onConditionReturn(condition: Bundle?)
        }
    }

    private companion object {
        const val SHOW = 121101
        const val CLOSE = 121103
        const val VIDEO_COMPLETE = 121104
        const val VIDEO_ERROR = 121105
        const val REWARD_ARRIVED = 121107
    }
}
