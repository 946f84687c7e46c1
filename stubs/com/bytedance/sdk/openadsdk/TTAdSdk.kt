// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): start-up and the ad manager.
package com.bytedance.sdk.openadsdk

import android.app.Application
import android.content.Context
import com.bykv.vk.openvk.api.proto.Caller
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.sdk.openadsdk.s.a_2
import com.bytedance.sdk.openadsdk.s.qp
import valueset.ValueSetBuilder

object TTAdSdk {
    private const val VERSION = "stand-in"
    private const val NOT_INITIALIZED = 4000
    private const val NO_APP_ID = 4001

    private var config: TTAdConfig? = null
    private var started = false
    private var lifecycleApp: Application? = null
    private val adManager = TTAdManager()

    /** Answers each id qp hands it (4 to 8) with the SDK version text. */
    private val versionCaller = object : Caller {
        override fun <T> call(methodId: Int, valueSet: ValueSet?, returnType: Class<T>?): T? =
            returnType?.takeIf { it.isInstance(VERSION) }?.cast(VERSION)
    }

    /**
     * Keeps the config and the app context, and gives qp, the app's process bridge, its activity
     * lifecycle callbacks (once per application) and the version caller. A new init needs a new start.
     */
    @JvmStatic
    fun init(context: Context, config: TTAdConfig) {
        val app = context.applicationContext
        if (app is Application && app !== lifecycleApp) {
            app.registerActivityLifecycleCallbacks(qp.s().a())
            lifecycleApp = app
        }
        TTAppContextHolder.context = app
        this.config = config
        started = false
        qp.s().s(a_2(mapOf(4 to versionCaller)))
    }

    /** Succeeds once init has given the context (read back through qp) and an app id. */
    @JvmStatic
    fun start(callback: Callback) {
        val context = qp.s().call(3, ValueSetBuilder.EMPTY_VALUE_SET, Context::class.java)
        when {
            context == null -> callback.fail(NOT_INITIALIZED, "TTAdSdk.init未调用")
            config?.appId.isNullOrEmpty() -> callback.fail(NO_APP_ID, "appId为空")
            else -> {
                started = true
                callback.success()
            }
        }
    }

    @JvmStatic
    fun getAdManager(): TTAdManager = adManager

    internal fun isStarted() = started

    interface Callback {
        fun success()
        fun fail(code: Int, msg: String?)
    }
}

class TTAdManager internal constructor() {
    fun createAdNative(context: Context) = TTAdNative(context)
}
