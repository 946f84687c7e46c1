package com.common.module.ui.base

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.network.ApiError
import app.network.Repository
import com.common.module.ui.activity.LoginActivity
import com.common.module.ui.activity.clickNow
import com.common.module.ui.activity.loginAccount
import com.common.module.ui.activity.registerAccount
import com.common.module.ui.dialog.VerificationDialog
import com.common.module.ui.dialog.WaitingDialog
import com.common.module.ui.vm.LoginViewModel
import com.common.module.ui.vm.VerificationViewModel
import com.question.spring.R
import event.ToastHelper
import o0.ErrorThrottle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.Screens
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    @get:Rule
    val screens = Screens()

    @Before
    fun setUp() {
        ErrorThrottle.lastTime = 0
    }

    @Test
    fun unreachableServerToastsAndShowsTheCaptchaErrorImageUntilATapRetriesAndAWaitHiddenAtOnceStaysHidden() {
        screens.server.stop()
        screens.launch(LoginActivity::class.java)
        assertTrue(screens.waitFor(3000) { "toast: 请求失败" in screens.log })
        val image = screens.view("get_verification_img") as ImageView
        assertEquals(R.mipmap.error_image_captcha, shadowOf(image.drawable).createdFromResId)
        screens.server.start(URI(System.getProperty("app.server")).port)
        screens.tap("get_verification_img")
        assertTrue(image.drawable is BitmapDrawable)
        // The same text again within 2 s shows once; another text shows at once.
        val shown = ShadowToast.shownToastCount()
        val activity = screens.top as BaseActivity
        listOf("a", "a", "b").forEach { activity.showToast(ToastHelper.info(it)) }
        assertEquals(shown + 2, ShadowToast.shownToastCount())
        // Hidden before its show was carried out, the waiting dialog stays hidden.
        activity.showWaitingDialog()
        activity.hideWaitingDialog()
        screens.idle(100)
        assertTrue(activity.supportFragmentManager.fragments.none { it is WaitingDialog })
    }

    @Test
    fun verificationDialogRenewsAWrongCaptchaClosesWhenPassedAndALoginErrorOpensLogin() {
        screens.registerAccount("13800000001")
        screens.loginAccount("13800000001")
        screens.launch(LoginActivity::class.java)
        val host = screens.top as LoginActivity
        val vm = ViewModelProvider(host)[LoginViewModel::class.java]
        fun ask(): VerificationViewModel {
            ErrorThrottle.lastTime = 0
            vm.handleDefaultError("answer", ApiError.Verification)
            screens.waitFor(3000) { host.supportFragmentManager.findFragmentByTag("VerificationDialog")?.isResumed == true }
            val dialog = host.supportFragmentManager.findFragmentByTag("VerificationDialog") as VerificationDialog
            return ViewModelProvider(dialog)[VerificationViewModel::class.java].also { d -> screens.waitFor(3000) { d.imgCode.value != null } }
        }
        val check = ask()
        assertTrue("toast: 账号需要验证" in screens.log)
        val key = check.imgCode.value!!.captKey
        screens.type("verification_input", "x")
        screens.clickNow("verification_confirm")
        assertTrue(screens.waitFor(3000) { check.imgCode.value!!.captKey != key })
        screens.type("verification_input", screens.server.lastCaptcha)
        screens.clickNow("verification_confirm")
        assertTrue(screens.waitFor(3000) { host.supportFragmentManager.findFragmentByTag("VerificationDialog") == null })
        // Signed out meanwhile: the server answers Login, a toast, then the login screen.
        Repository.clearSession()
        ask()
        screens.type("verification_input", screens.server.lastCaptcha)
        screens.clickNow("verification_confirm")
        assertTrue(screens.waitFor(3000) { host.isFinishing && screens.top is LoginActivity })
        assertTrue("toast: 请先登录" in screens.log)
    }
}
