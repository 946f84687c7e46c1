// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): the mediation settings the app hands in.
package com.bytedance.sdk.openadsdk.mediation.init

import org.json.JSONObject

interface IMediationConfig {
    fun getCustomLocalConfig(): JSONObject?
    fun getOpensdkVer(): String?
    fun getMediationConfigUserInfoForSegment(): MediationConfigUserInfoForSegment?
    fun getLocalExtra(): MutableMap<String, Any>?
    fun getHttps(): Boolean
    fun isSupportSplashZoomout(): Boolean
    fun isOpenAdnTest(): Boolean
    fun getPublisherDid(): String
    fun isWxInstalled(): Boolean
    fun isSupportH265(): Boolean
    fun wxAppId(): String?
}

/** User details for audience segments; the app hands none. */
class MediationConfigUserInfoForSegment
