// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): what an ad request asks for.
package com.bytedance.sdk.openadsdk

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot

/** The stand-in fills a slot by its codeId alone. */
class AdSlot private constructor(
    val codeId: String,
    val userID: String?,
    val orientation: Int,
    val imgAcceptedWidth: Int,
    val imgAcceptedHeight: Int,
    val mediationAdSlot: IMediationAdSlot?,
) {
    class Builder {
        private var codeId = ""
        private var userID: String? = null
        private var orientation = TTAdConstant.VERTICAL
        private var width = 0
        private var height = 0
        private var mediationAdSlot: IMediationAdSlot? = null

        fun setCodeId(codeId: String) = apply { this.codeId = codeId }
        fun setUserID(userID: String?) = apply { this.userID = userID }
        fun setOrientation(orientation: Int) = apply { this.orientation = orientation }
        fun setImageAcceptedSize(width: Int, height: Int) = apply { this.width = width; this.height = height }
        fun setMediationAdSlot(slot: IMediationAdSlot?) = apply { mediationAdSlot = slot }
        fun build() = AdSlot(codeId, userID, orientation, width, height, mediationAdSlot)
    }
}
