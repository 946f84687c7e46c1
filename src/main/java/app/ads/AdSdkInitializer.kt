/*
 * Starts the TTAdSdk once per process with mediation enabled. initSdk builds a TTAdConfig from a
 * GromoreConfig, calls TTAdSdk.init and then TTAdSdk.start, and passes the asynchronous result to
 * the optional SdkInitCallback. The initialized flag is this singleton's shared state: it turns
 * true only inside start's success callback, and after that later initSdk calls do nothing.
 */
package app.ads

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import org.json.JSONObject
import ads.callback.SdkInitCallback
import ads.result.SdkConfig.GromoreConfig

object AdSdkInitializer {
    private var initialized = false

    /**
     * Maps the GromoreConfig onto the builder with mediation on. Every mediation hook returns null
     * or false, except the publisher device id, which is the config's androidId.
     */
    private fun buildConfig(gromore: GromoreConfig): TTAdConfig {
        return TTAdConfig.Builder()
            .appId(gromore.appId)
            .appName(gromore.appName)
            .debug(gromore.debug)
            .useMediation(true)
            .paid(false)
            .allowShowNotify(true)
            .setAgeGroup(0)
            .setMediationConfig(object : IMediationConfig {
                override fun getCustomLocalConfig(): JSONObject? {
                    return null
                }

                override fun getOpensdkVer(): String? {
                    return null
                }

                override fun getMediationConfigUserInfoForSegment():
                        MediationConfigUserInfoForSegment? {
                    return null
                }

                override fun getLocalExtra(): MutableMap<String, Any>? {
                    return null
                }

                override fun getHttps(): Boolean {
                    return false
                }

                override fun isSupportSplashZoomout(): Boolean {
                    return false
                }

                override fun isOpenAdnTest(): Boolean {
                    return false
                }

                override fun getPublisherDid(): String {
                    return gromore.androidId
                }

                override fun isWxInstalled(): Boolean {
                    return false
                }

                override fun isSupportH265(): Boolean {
                    return false
                }

                override fun wxAppId(): String? {
                    return null
                }

            })
            .customController(object : TTCustomController() {
                // The custom controller answers false for phone state, location and alist.
                override fun isCanUsePhoneState(): Boolean {
                    return false
                }

                override fun alist(): Boolean {
                    return false
                }

                override fun isCanUseLocation(): Boolean {
                    return false
                }
            })
            .build()
    }

    fun initSdk(context: Context,
                gromore: GromoreConfig,
        callback: SdkInitCallback?) {
        // This guard is the only check. The flag is set only on success, so a call made while a
        // first start is still pending, or after start failed, runs init and start again.
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(gromore))

            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    setInitialized(true)
                    callback?.success()
                }

                // A failure leaves initialized false and forwards the numeric code as text, so
                // code 4000 arrives as "4000".
                override fun fail(code: Int, msg: String?) {
                    callback?.onFail(code.toString(), msg)
                }
            })

        }

    }
/**
 * Because this setter is public, outside code can reset the flag; setting false lets the next
 * initSdk run init and start again.
 */
fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }


}
