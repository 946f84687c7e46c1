// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): a loaded express (banner) ad. Its view is a
// plain placeholder, blank until rendered; it shows once rendered and attached. A tap on it is a dislike, handed to the
// app's dislike bridge (vc.s.s.s.s_2) by method id, as the SDK hands it.
package com.bytedance.sdk.openadsdk

import adstandin.AdStandIn
import android.app.Activity
import android.content.Context
import android.view.View
import com.bykv.vk.openvk.api.proto.Bridge
import com.bytedance.sdk.openadsdk.vc.s.s.s.s_2
import valueset.ValueSetBuilder

class TTNativeExpressAd internal constructor(context: Context) {
    private var listener: ExpressAdInteractionListener? = null
    private var dislike: Bridge = ValueSetBuilder.EMPTY_BRIDGE

    private var rendered = false

    private val placeholder = AdStandIn.placeholder(context, "") {
        dislike.call(DISLIKE_SHOW, ValueSetBuilder.EMPTY_VALUE_SET, Void::class.java)
        val reason = ValueSetBuilder.createWithSize(3).putInt(0, 0).putObject(1, "不感兴趣").putBoolean(2, false)
        dislike.call(DISLIKE_SELECTED, reason.build(), Void::class.java)
    }.also { AdStandIn.onFirstAttach(it) { showIfReady() } }

    val expressAdView: View get() = placeholder

    /** Draws the ad into its view. */
    fun render() {
        rendered = true
        placeholder.text = "广告 ×"
        listener?.onRenderSuccess(placeholder, placeholder.width.toFloat(), placeholder.height.toFloat())
        showIfReady()
    }

    private fun showIfReady() {
        if (rendered && placeholder.isAttachedToWindow) listener?.onAdShow(placeholder, 0)
    }

    fun setExpressInteractionListener(listener: ExpressAdInteractionListener?) {
        this.listener = listener
    }

    fun setDislikeCallback(activity: Activity, callback: TTAdDislike.DislikeInteractionCallback?) {
        dislike = s_2(callback)
    }

    /** Drops the listeners, so a destroyed ad reports nothing more. */
    fun destroy() {
        listener = null
        dislike = ValueSetBuilder.EMPTY_BRIDGE
    }

    interface ExpressAdInteractionListener {
        fun onAdClicked(view: View?, type: Int)
        fun onAdShow(view: View?, type: Int)
        fun onRenderFail(view: View?, msg: String?, code: Int)
        fun onRenderSuccess(view: View?, width: Float, height: Float)
    }

    private companion object {
        const val DISLIKE_SHOW = 244101
        const val DISLIKE_SELECTED = 244102
    }
}
