// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): the mediation part of an ad slot.
package com.bytedance.sdk.openadsdk.mediation.ad

interface IMediationAdSlot {
    fun isMuted(): Boolean = false
    fun getVolume(): Float = 1f
    fun isUseSurfaceView(): Boolean = false
    fun getMediationNativeToBannerListener(): IMediationNativeToBannerListener? = null
    fun getExtraObject(): MutableMap<String, Any>? = null
    fun isBidNotify(): Boolean = false
    fun isAllowShowCloseBtn(): Boolean = false
    fun getRewardName(): String? = null
    fun getRewardAmount(): Int = 0
    fun getScenarioId(): String? = null
    fun isSplashShakeButton(): Boolean = false
    fun getShakeViewWidth(): Float = 0f
    fun getShakeViewHeight(): Float = 0f
    fun getMediationSplashRequestInfo(): IMediationSplashRequestInfo? = null
    fun getWxAppId(): String? = null
    fun isSplashPreLoad(): Boolean = false
}

interface IMediationNativeToBannerListener

interface IMediationSplashRequestInfo
