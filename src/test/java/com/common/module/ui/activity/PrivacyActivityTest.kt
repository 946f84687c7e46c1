/*
 * Checks that the policy and agreement links on the splash privacy dialog, the login screen and
 * the register screen each open the privacy page with the right title and text. page taps a link,
 * waits until the text loads, joins the title and the first text line with "|", and returns
 * through the back button. The next link is therefore tapped on the screen that opened the page.
 */
package com.common.module.ui.activity

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screens

@RunWith(RobolectricTestRunner::class)
class PrivacyActivityTest {
    @get:Rule
    val screens = Screens()

    /** Taps [link], returns the title and the first line of the page's text, and goes back. */
    private fun page(link: String): String {
        screens.tap(link)
        val text = screens.view("privacy_content") as TextView
        assertTrue(screens.waitFor(3000) { text.text.isNotEmpty() })
        // For example, title 隐私政策 with first line 隐私政策 gives "隐私政策|隐私政策", which is the policy
        // value expected by the test.
        val shown = (screens.view("privacy_title") as TextView).text.toString() + "|" + text.text.lines().first()
        screens.tap("privacy_back")
        return shown
    }

    @Test
    fun privacyDialogLoginAndRegisterLinksOpenPolicyOrAgreement() {
        val policy = "隐私政策|隐私政策"
        val agreement = "用户协议|用户协议"
        screens.launch(SplashActivity::class.java)
        assertEquals(policy, page("privacy_policy"))
        assertEquals(agreement, page("privacy_agreement"))
        screens.launch(LoginActivity::class.java)
        assertEquals(policy, page("login_privacy"))
        assertEquals(agreement, page("login_agreement"))
        screens.launch(RegisterActivity::class.java)
        assertEquals(policy, page("register_privacy_text"))
        assertEquals(agreement, page("register_agreement_text"))
    }
}
