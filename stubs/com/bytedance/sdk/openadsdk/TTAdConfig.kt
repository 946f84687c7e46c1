// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): the settings the SDK starts with (start reads appId).
package com.bytedance.sdk.openadsdk

import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig

class TTAdConfig private constructor(
    val appId: String,
    val appName: String,
    val debug: Boolean,
    val useMediation: Boolean,
    val paid: Boolean,
    val allowShowNotify: Boolean,
    val ageGroup: Int,
    val mediationConfig: IMediationConfig?,
    val customController: TTCustomController?,
) {
    class Builder {
        private var appId = ""
        private var appName = ""
        private var debug = false
        private var useMediation = false
        private var paid = false
        private var allowShowNotify = true
        private var ageGroup = 0
        private var mediationConfig: IMediationConfig? = null
        private var customController: TTCustomController? = null

        fun appId(appId: String) = apply { this.appId = appId }
        fun appName(appName: String) = apply { this.appName = appName }
        fun debug(debug: Boolean) = apply { this.debug = debug }
        fun useMediation(useMediation: Boolean) = apply { this.useMediation = useMediation }
        fun paid(paid: Boolean) = apply { this.paid = paid }
        fun allowShowNotify(allow: Boolean) = apply { allowShowNotify = allow }
        fun setAgeGroup(ageGroup: Int) = apply { this.ageGroup = ageGroup }
        fun setMediationConfig(config: IMediationConfig?) = apply { mediationConfig = config }
        fun customController(controller: TTCustomController?) = apply { customController = controller }
        fun build() = TTAdConfig(
            appId, appName, debug, useMediation, paid, allowShowNotify, ageGroup, mediationConfig, customController
        )
    }
}
