// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): the mediation side of a loaded ad.
package com.bytedance.sdk.openadsdk.mediation.ad

import adstandin.AdStandIn

class MediationManager internal constructor() {
    private var shown = false
    var isDestroyed = false
        private set

    /** Loaded, and neither shown nor destroyed yet. */
    val isReady: Boolean get() = !shown && !isDestroyed

    val showEcpm = MediationAdEcpmInfo(AdStandIn.ECPM.toString(), "pangle")

    fun destroy() {
        isDestroyed = true
    }

    /** Marks the ad shown; false when it was not ready. */
    internal fun markShown(): Boolean = isReady.also { shown = true }
}

class MediationAdEcpmInfo(val ecpm: String, val sdkName: String)
