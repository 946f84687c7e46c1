/*
 * Tests the login screen, along with account helpers that other screen tests share, against the
 * test server; the server's latest captcha and SMS codes are read from screens.server. The helpers
 * register and log in directly through Repository, so a test can set up saved accounts before
 * opening a screen. Each login attempt types the phone, password and captcha, taps the button, and
 * then reads the newest toast. The validation test relies on the checks running in a fixed order.
 * The WeChat test delivers SendAuth responses to WXEntryActivity and completes sign-in through
 * LoginViewModel.
 */
package com.common.module.ui.activity

import android.graphics.drawable.BitmapDrawable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.network.Repository
import com.common.module.logic.bean.RegisterRequestBean
import com.common.module.logic.bean.SmsCodeRequestBean
import com.common.module.logic.bean.UserLoginRequestBean
import com.common.module.ui.vm.LoginViewModel
import com.question.spring.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import logging.LogSwitch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screens
import util.HashUtil

/**
 * Used by both helpers and by RegisterActivityTest, so every account created in these tests shares
 * this password.
 */
internal const val PASSWORD = "pw123456"

/** Registers [phone] through Repository with the codes the server prints; keeps no session. */
internal fun Screens.registerAccount(phone: String, invite: String? = null) = runBlocking {
    val img = Repository.getImgCode().getOrThrow()
    // The SMS request needs the key of the image captcha just fetched together with the captcha
    // text the server last issued.
    val sms = Repository.getSmsCode(SmsCodeRequestBean(phone, img.captKey, server.lastCaptcha)).getOrThrow()
    // A null invite registers without an inviter; the result is returned so callers can read the
    // new user's code.
    Repository.registerAccount(RegisterRequestBean(phone, PASSWORD, sms.smsKey, server.lastSms, invite)).getOrThrow()
}

/** Logs [phone] in through Repository.userLogin, which saves the session and the phone. */
internal fun Screens.loginAccount(phone: String) = runBlocking {
    val img = Repository.getImgCode().getOrThrow()
    Repository.userLogin(UserLoginRequestBean(phone, PASSWORD, img.captKey, server.lastCaptcha, null)).getOrThrow()
}

/**
 * Keeps only toast lines, in logged order and with the prefix removed, so last() is the newest
 * toast.
 */
internal fun Screens.toastTexts() = log.filter { it.startsWith("toast: ") }.map { it.removePrefix("toast: ") }

/** Clicks a view that has no click throttle. */
internal fun Screens.clickNow(id: String) {
    view(id).performClick()
    // The 100 ms idle lets the click's work run on the main looper before the test reads any
    // state.
    idle(100)
}

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule
    val screens = Screens()

    @After
    fun tearDown() = LogSwitch.setEnabled(false)

    private fun loginViewModel() = ViewModelProvider(screens.top as LoginActivity)[LoginViewModel::class.java]

    private fun openLogin() {
        screens.launch(LoginActivity::class.java)
        // Waits for the first captcha to arrive; later steps read its key through captchaKey().
        screens.waitFor(3000) { loginViewModel().imgCodeResult.value != null }
    }

    private fun captchaKey() = loginViewModel().imgCodeResult.value!!.captKey

    /**
     * Defaults to the server's newest captcha and the shared password; tests pass "" or other
     * values to trigger each check.
     */
    private fun login(phone: String, captcha: String = screens.server.lastCaptcha, password: String = PASSWORD) {
        screens.type("login_phone_input", phone)
        screens.type("login_password_input", password)
        screens.type("verification_image_input", captcha)
        screens.tap("login_btn")
    }

    private fun lastToast() = screens.toastTexts().last()

    @Test
    fun loginWithANewCaptchaSavesTheSessionAndOpensMain() {
        val account = screens.registerAccount("13800000001")
        openLogin()
        assertTrue((screens.view("get_verification_img") as ImageView).drawable is BitmapDrawable)
        val key = captchaKey()
        // Tapping the image fetches a fresh captcha, so its key differs from the first one.
        screens.tap("get_verification_img")
        assertNotEquals(key, captchaKey())
        screens.clickNow("login_agree_protocol_icon")
        login("13800000001")
        assertTrue(screens.waitFor(5000) { screens.top is MainActivity })
        assertTrue("toast: 登录成功" in screens.log)
        assertEquals(account.userInfo.userId, Repository.getUserInfo()!!.userInfo.userId)
        assertTrue(Repository.isLoggedIn())
        // The saved phone is the masked number, a colon, and the MD5 of the full number, e.g.
        // "138****0001:" followed by md5("13800000001").
        assertEquals("138****0001:" + HashUtil.md5("13800000001"), Repository.getUserPhone())
    }

    @Test
    fun loginChecksInputsSavedPhoneAndCancelledAccountInOrder() {
        screens.registerAccount("13800000001")
        // Logging this phone in first saves it, which the later saved-phone check depends on.
        screens.loginAccount("13800000001")
        openLogin()
        // With the agreement unticked, the agreement toast appears before any field is checked.
        screens.tap("login_btn")
        assertEquals("请先阅读并同意用户协议和隐私政策", lastToast())
        screens.clickNow("login_agree_protocol_icon")
        // Seven digits fail the phone check before the password or captcha is read.
        login("1380000", "")
        assertEquals("请输入正确的手机号", lastToast())
        login("13800000001", "", "")
        assertEquals("请输入密码", lastToast())
        login("13800000001", "")
        assertEquals("请输入图形验证码", lastToast())
        // A different number is refused because a saved phone exists, and the toast shows the
        // saved one masked.
        login("13900000009")
        assertEquals("请使用手机号138****0001登录", lastToast())
        // A wrong password is refused with a toast only: the screen and what was typed stay.
        val screen = screens.top
        login("13800000001", password = "wrong")
        // waitFor gives false here because the top screen did not change within 2 s.
        assertFalse(screens.waitFor(2000) { screens.top !== screen })
        assertEquals("手机号或密码错误", lastToast())
        assertEquals("13800000001", (screens.view("login_phone_input") as TextView).text.toString())
        // A wrong captcha brings a new one.
        val key = captchaKey()
        login("13800000001", "x")
        assertTrue(screens.waitFor(3000) { key != captchaKey() })
        // Cancelled (UserCache.clearAccount) within 5 minutes: the same phone is refused.
        Repository.clearAccount()
        login("13800000001")
        assertEquals("该账号已注销", lastToast())
        assertFalse(Repository.isLoggedIn())
        assertTrue(screens.top is LoginActivity)
    }

    @Test
    fun unknownPhoneNeedsAnInviteCodeThenSignsUp() {
        val inviter = screens.registerAccount("13800000001")
        openLogin()
        screens.clickNow("login_agree_protocol_icon")
        // An unregistered phone reveals the invite field instead of signing up.
        login("13800000002")
        assertEquals("新用户请填写邀请码", lastToast())
        assertEquals(View.VISIBLE, screens.view("normal_invite_code").visibility)
        login("13800000002")
        assertEquals("邀请码不能为空", lastToast())
        screens.type("normal_invite_code", inviter.userInfo.userCode)
        login("13800000002")
        assertTrue(screens.waitFor(5000) { screens.top is MainActivity })
        // The stored profile keeps the phone masked.
        assertEquals("138****0002", Repository.getUserInfo()!!.userInfo.phone)
    }

    @Test
    fun passwordToggleAndFiveTapsOnTheAgreeTextTurnLoggingOn() {
        screens.registerAccount("13800000001")
        screens.loginAccount("13800000001")
        openLogin()
        val password = screens.view("login_password_input") as TextView
        screens.clickNow("login_pwd_show_icon")
        assertTrue(password.transformationMethod is HideReturnsTransformationMethod)
        screens.clickNow("login_pwd_show_icon")
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        // Four quick clicks leave logging off; the fifth, made through clickNow, turns it on and
        // shows a toast.
        repeat(4) { screens.view("agree_text").performClick() }
        assertFalse(LogSwitch.isEnabled())
        screens.clickNow("agree_text")
        assertTrue(LogSwitch.isEnabled())
        assertEquals("开启日志", lastToast())
        assertFalse(Repository.isLoggedIn())
    }

    @Test
    fun wechatAnswersReachLoginAndTheCodeSignsInWithAnInviteCode() {
        val inviter = screens.registerAccount("13800000001")
        // Delivers one WeChat auth answer and returns the LoginActivity it leads to; the 300 ms
        // idle lets WXEntryActivity hand over before top is read.
        fun answer(errCode: Int, code: String? = null): LoginActivity {
            screens.launch(WXEntryActivity::class.java)
            (screens.top as WXEntryActivity).onResp(SendAuth.Resp().also { it.errCode = errCode; it.code = code })
            screens.idle(300)
            return screens.top as LoginActivity
        }
        // Denied and cancelled answers open login without the othersLogin code.
        assertNull(answer(BaseResp.ErrCode.ERR_AUTH_DENIED).intent.getStringExtra("othersLogin"))
        assertNull(answer(BaseResp.ErrCode.ERR_USER_CANCEL).intent.getStringExtra("othersLogin"))
        val login = answer(BaseResp.ErrCode.ERR_OK, "wx-code-1")
        val vm = loginViewModel()
        // The code from the successful answer goes to the view model, and the login is then
        // started directly.
        vm.setAuthCode(login.intent.getStringExtra("othersLogin")!!)
        vm.wechatLogin()
        // The first WeChat login of an unknown user asks for an invite code and shows the invite
        // input, with WaitingDialog open during the request.
        assertTrue(screens.waitFor(5000) { "toast: 新用户请填写邀请码" in screens.log })
        assertTrue("dialog: WaitingDialog" in screens.log)
        assertEquals(View.VISIBLE, screens.view("wechat_invite_code_input").visibility)
        vm.openId = inviter.userInfo.userCode
        vm.wechatLogin()
        assertTrue(screens.waitFor(5000) { screens.top is MainActivity })
        assertTrue(Repository.isLoggedIn())
        // Once sign-in has finished, no WaitingDialog remains attached.
        assertTrue(login.supportFragmentManager.fragments.none { it.isAdded && it.javaClass.simpleName == "WaitingDialog" })
    }
}
