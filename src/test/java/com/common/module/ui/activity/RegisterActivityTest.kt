/*
 * Walks through the register screen twice. form fills a new RegisterActivity with the server's
 * captcha and SMS codes, the shared password and the agreement tick. The first account registers
 * without an invite and becomes the inviter. The second is refused with an unknown code, then
 * registers with the inviter's user code, after which the inviter's team statistics count one
 * direct invite.
 */
package com.common.module.ui.activity

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.network.Repository
import com.common.module.ui.vm.RegisterViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Screens
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    @get:Rule
    val screens = Screens()

    /** Fills the form on a new RegisterActivity, asks for the SMS code and returns the screen. */
    private fun form(phone: String): RegisterActivity {
        screens.launch(RegisterActivity::class.java)
        val vm = ViewModelProvider(screens.top as RegisterActivity)[RegisterViewModel::class.java]
        // Waits for the image captcha so that lastCaptcha matches the captcha on screen.
        screens.waitFor(3000) { vm.imgCode.value != null }
        screens.type("register_phone_input", phone)
        screens.type("verification_image_input", screens.server.lastCaptcha)
        screens.clickNow("get_verification_code_text")
        // The SMS code is typed only after the request answers, since lastSms changes at that
        // point.
        screens.waitFor(3000) { vm.smsCode.value != null }
        screens.type("verification_code_input", screens.server.lastSms)
        screens.type("register_password_input", PASSWORD)
        screens.clickNow("register_agree_protocol_icon")
        return screens.top as RegisterActivity
    }

    @Test
    fun smsCodeCountsDownAndRegistrationWithOrWithoutInviteCodeCloses() {
        val first = form("13800000001")
        val button = screens.view("get_verification_code_text") as TextView
        assertEquals("验证码已发送", screens.toastTexts().last())
        assertTrue(button.text.matches(Regex("\\d+秒后重新获取")))
        screens.clickNow("get_verification_code_text")
        // A second request during the countdown only shows a toast.
        assertEquals("验证码已发送，请稍后再试", screens.toastTexts().last())
        // 61 s of looper time end the countdown and reset the button text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("获取验证码", button.text.toString())
        val firstVm = ViewModelProvider(first)[RegisterViewModel::class.java]
        screens.clickNow("register_button_layout")
        assertTrue(screens.waitFor(3000) { first.isFinishing })
        assertEquals("注册成功", screens.toastTexts().last())
        // The first registered user is kept to invite the second.
        val inviter = firstVm.userInfo.value!!

        val second = form("13800000002")
        screens.type("invite_code_input", "NOCODE")
        screens.clickNow("register_button_layout")
        assertTrue(screens.waitFor(3000) { screens.toastTexts().last() == "邀请码无效" })
        // An invalid invite code leaves the screen open.
        assertFalse(second.isFinishing)
        screens.type("invite_code_input", inviter.userInfo.userCode)
        screens.clickNow("register_button_layout")
        assertTrue(screens.waitFor(3000) { second.isFinishing })
        // The inviter's team counts the new account.
        Repository.saveUserInfo(inviter)
        val team = runBlocking { Repository.getStatistics().getOrThrow() }.statistics
        assertEquals("1", team.first { it.name == "直推人数" }.value)
    }
}
