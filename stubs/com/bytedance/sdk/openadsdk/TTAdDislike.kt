// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): the dislike callback of an express ad.
package com.bytedance.sdk.openadsdk

interface TTAdDislike {
    interface DislikeInteractionCallback {
        fun onShow()
        fun onSelected(position: Int, value: String?, enforce: Boolean)
        fun onCancel()
    }
}
