/*
 * Application entry point that keeps itself in a static instance and starts the crash logger, the
 * WeChat API and the ad SDK. onCreate starts them only for a logged-in user; otherwise initSdks
 * must be called later. The ad SDK callback sets ready on both outcomes and adSdkInitialized only
 * on success, and isReady and isAdSdkInitialized expose these two flags.
 */
package com.question.spring

import android.app.Application
import ads.callback.SdkInitCallback
import ads.result.SdkConfig.GromoreConfig
import app.ads.AdSdkInitializer
import app.network.Repository
import app.report.ActivityTimeTracker
import app.report.CrashLogger
import app.report.DeviceInfo
import app.report.Logger
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import config.AppConfig

class MApplication : Application() {

    companion object {
        private const val WX_APP_ID = "WX_APP_ID"
        /**
         * If getInstance reads this lateinit before onCreate has run, it throws.
         */
        private lateinit var instance: MApplication

        fun getInstance(): MApplication = instance
    }

    var wxApi: IWXAPI? = null
        private set

    // The ad SDK start has ended, whether it succeeded or not.
    private var ready = false
    private var adSdkInitialized = false

    override fun onCreate() {
        super.onCreate()
        // Set first, since SpHelper reaches the app through getInstance.
        instance = this
        registerActivityLifecycleCallbacks(ActivityTimeTracker)
        // A saved user has agreed to the privacy policy before; others start the SDKs from the
        // privacy dialog.
        if (isLoggedIn()) {
            initSdks()
        }
    }

    fun initSdks() {
        CrashLogger.init(this)
        // Each call replaces wxApi with a new instance registered under WX_APP_ID.
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true).also { it.registerApp(WX_APP_ID) }
        val config = GromoreConfig(
            getString(R.string.app_name), AppConfig.getAppId(), AppConfig.isDebug(),
            DeviceInfo.getAndroidId(this)
        )
        AdSdkInitializer.initSdk(this, config, object : SdkInitCallback {
            override fun success() {
                adSdkInitialized = true
                ready = true
            }

            override fun onFail(code: String, msg: String?) {
                Logger.error("MApplication", "ad sdk init failed: $code $msg")
                ready = true
            }
        })
    }

    fun isReady(): Boolean = ready

    fun isAdSdkInitialized(): Boolean = adSdkInitialized

    fun isLoggedIn(): Boolean = Repository.isLoggedIn()
}
