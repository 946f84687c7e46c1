/*
 * Receives the WeChat SDK's replies to a login request and hands the result back to LoginActivity.
 * On creation, and again on each new intent, the intent is passed to the app-wide IWXAPI taken
 * from MApplication. The API then calls back onReq or onResp. onResp turns the auth result into a
 * code, or null on denial or cancel, passes it on through finishWithCode and closes this activity.
 */
package com.common.module.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.question.spring.MApplication
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import app.report.Logger

open class WechatLoginActivity: Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = application as MApplication
        api = application.wxApi
        api?.handleIntent(intent, this)
    }

    //必须重写这个方法再次接收到weixin的请求时，如果不重写，会收不到
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see the new callback rather
        // than the one that first launched the activity.
        setIntent(intent)
        //处理微信回调
        api?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        Logger.debug("TAG", "onReq: openId=${baseReq.openId}" + "  transaction =" + baseReq.transaction)
    }

    override fun onResp(resp: BaseResp) {
        // Only these three error codes are handled; any other code leaves the activity open and
        // reports nothing.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                Logger.debug("TAG", "onResp:拒绝登录")
                finishWithCode(null)
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                Logger.debug("TAG", "onResp: 取消登录")
                finishWithCode(null)
            }

            BaseResp.ErrCode.ERR_OK -> {
                // Only a SendAuth response carries the login code, and the cast is made without a
                // type check.
                val code = (resp as SendAuth.Resp).code
                Logger.debug("TAG", "onResp: ok")
                finishWithCode(code)
            }
        }
    }

    /**
     * A null code tells LoginActivity that the user denied or cancelled the login; a non-null one
     * is the auth code to exchange.
     */
    fun finishWithCode(code: String?) {
        LoginActivity.startActivity(this@WechatLoginActivity, code)
        finish()
    }
}
