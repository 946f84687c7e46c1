/*
 * Runs SplashActivity under Robolectric from a fresh start. The privacy dialog is logged first.
 * Agreeing reaches LoginActivity within 5 s. Disagreeing finishes the app, so no activity is left
 * on top.
 */
package com.common.module.ui.activity

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screens

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun firstStartShowsPrivacyDialogAndAgreeingOpensLogin() {
        screens.launch(SplashActivity::class.java)
        assertTrue(screens.log.contains("dialog: PrivacyDialog"))
        screens.tap("privacy_agree")
        assertTrue(screens.waitFor(5000) { screens.top is LoginActivity })
    }

    @Test
    fun disagreeingClosesTheApp() {
        screens.launch(SplashActivity::class.java)
        screens.tap("privacy_disagree")
        assertTrue(screens.top == null)
    }
}
