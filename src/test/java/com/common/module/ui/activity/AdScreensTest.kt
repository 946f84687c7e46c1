/*
 * Exercises the splash and banner ad screens and the ad SDK start-up against the test server. The
 * server's answers are steered through the JVM properties "server.adn", which names the platform
 * in the ad config, and "server.adunit", which the tests set to "none" to make ad loading fail.
 * config first fetches an ad unit so the app stores the config. By default it then restarts the
 * app, so the SDK starts as it would for a saved user; without the restart the SDK stays down.
 * MainActivity openings are counted cumulatively in the log, so each launch within a test expects
 * the count to rise by one.
 */
package com.common.module.ui.activity

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.network.Repository
import com.common.module.logic.bean.ScreenOpen
import com.common.module.logic.bean.SplashAd
import com.common.module.ui.vm.TeamViewModel
import com.qq.e.ads.banner2.UnifiedBannerView
import com.question.spring.MApplication
import com.question.spring.R
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screens

@RunWith(RobolectricTestRunner::class)
class AdScreensTest {
    @get:Rule
    val screens = Screens()
    private val app get() = screens.app as MApplication

    @After
    fun tearDown() {
        // System properties are shared by every test in the JVM, so both are cleared after each
        // test to return the next one to the default config.
        System.clearProperty("server.adn")
        System.clearProperty("server.adunit")
    }

    /** Has the server hand out the [adn] ad config (stored by the app), then restarts the app as for a saved user. */
    private fun config(adn: String, restart: Boolean = true) {
        System.setProperty("server.adn", adn)
        runBlocking { Repository.getAdUnit(SplashAd, ScreenOpen.code) }
        // Without a restart the config is stored but the SDK is not started, which the no-SDK
        // splash case depends on.
        if (restart) screens.restart()
    }

    private fun group(name: String) = screens.view(name) as ViewGroup

    /**
     * Counts every MainActivity opening since the test began, not only the latest one.
     */
    private fun mains() = screens.log.count { it == "activity: MainActivity" }

    @Test
    fun sdkStartsAfterConsentAndForASavedUserAndAFailedStartIsRetried() {
        screens.launch(SplashActivity::class.java)
        // Until the privacy agreement is tapped, the app reports not ready.
        assertFalse(app.isReady())
        screens.tap("privacy_agree")
        // No app id stored yet: the start fails, but it has ended.
        assertTrue(app.isReady())
        assertFalse(app.isAdSdkInitialized())
        screens.signUp("13800000001")
        // After sign-up and a stored config, the restart repeats the start, and this time the SDK
        // comes up.
        config("gromore")
        assertTrue(app.isAdSdkInitialized())
    }

    @Test
    fun splashShowsForEachPlatformThenMain() {
        screens.signUp("13800000001")
        config("gromore")
        screens.launch(SplashActivity::class.java)
        // Once loaded, the splash ad view is added as a child of splash_ad_cl.
        assertTrue(screens.waitFor(3000) { group("splash_ad_cl").childCount > 0 })
        group("splash_ad_cl").getChildAt(0).performClick() // skip
        assertTrue(screens.waitFor(3000) { mains() == 1 })
        // The second platform is checked in the same test, so the expected MainActivity count
        // becomes 2.
        config("gdt_union")
        screens.launch(SplashActivity::class.java)
        assertTrue(screens.waitFor(3000) { group("splash_ad_cl").childCount > 0 })
        // The GDT splash closes itself when its time runs out.
        assertTrue(screens.waitFor(5000) { mains() == 2 })
    }

    @Test
    fun splashGoesToMainOnUnknownPlatformNoSdkInTimeOrFailedLoad() {
        screens.signUp("13800000001")
        // "csj" serves as the unknown-platform case: the splash gives up at once and main opens
        // within 3 s.
        config("csj", restart = false)
        screens.launch(SplashActivity::class.java)
        assertTrue(screens.waitFor(3000) { mains() == 1 })
        config("gromore", restart = false)
        val start = SystemClock.uptimeMillis()
        screens.launch(SplashActivity::class.java)
        // With gromore stored but no restart, no SDK is running, and the splash waits for it
        // before moving on; the at-least-4500 ms check below measures that wait.
        assertTrue(screens.waitFor(8000) { mains() == 2 })
        assertTrue(SystemClock.uptimeMillis() - start >= 4500)
        // Now the restart starts the SDK, but with ad units set to none the load fails and main
        // opens quickly.
        System.setProperty("server.adunit", "none")
        screens.restart()
        screens.launch(SplashActivity::class.java)
        assertTrue(screens.waitFor(3000) { mains() == 3 })
    }

    @Test
    fun bannerShowsForEachPlatformAndDislikeRemovesIt() {
        screens.signUp("13800000001")
        config("gromore")
        screens.launch(TeamActivity::class.java)
        assertTrue(screens.waitFor(3000) { group("banner_container").childCount > 0 })
        group("banner_container").getChildAt(0).performClick() // dislike
        // Removal happens at once, so no wait is needed.
        assertEquals(0, group("banner_container").childCount)
        config("gdt_union")
        screens.launch(TeamActivity::class.java)
        // The GDT banner is a UnifiedBannerView added to the container, and it counts as shown
        // once it holds its one child.
        assertTrue(screens.waitFor(3000) { (group("banner_container").getChildAt(0) as? UnifiedBannerView)?.childCount == 1 })
    }

    @Test
    fun bannerIsHiddenAfterOneRetryAndWithoutSdkToasts() {
        screens.signUp("13800000001")
        screens.launch(TeamActivity::class.java)
        // With no ad config stored the SDK cannot start, and the banner shows the init-failure
        // toast.
        assertTrue(screens.waitFor(3000) { "toast: ${app.getString(R.string.toast_ad_sdk_init_fail)}" in screens.log })
        System.setProperty("server.adunit", "none")
        screens.restart()
        screens.launch(TeamActivity::class.java)
        // A failed banner load hides the whole container.
        assertTrue(screens.waitFor(3000) { group("banner_container").visibility == View.GONE })
        val viewModel = ViewModelProvider(screens.top as TeamActivity)[TeamViewModel::class.java]
        // shouldRetry answers true once and false afterwards, so a banner gets a single retry.
        assertTrue(viewModel.shouldRetry())
        assertFalse(viewModel.shouldRetry())
    }

    @Test
    fun newAdConfigIsStoredAndAsksForARestart() {
        screens.signUp("13800000001")
        // The app id from the signUp config is kept for comparison after the server switches
        // platforms.
        val appId = AppConfig.getAppId()
        System.setProperty("server.adn", "gdt_union")
        screens.launch(SplashActivity::class.java)
        // Opening the splash while a different platform is configured stores the new config and
        // shows NeedRestartDialog.
        assertTrue(screens.waitFor(3000) { "dialog: NeedRestartDialog" in screens.log })
        assertEquals("gdt_union", AppConfig.getAdnUnion())
        assertTrue(AppConfig.getAppId() != appId)
        assertTrue(runBlocking { Repository.getAdUnit(SplashAd, ScreenOpen.code) }.isSuccess)
        // The restart ends the process: MApplication starts the ad SDK with the new app id, then the launcher opens.
        assertFalse(app.isAdSdkInitialized())
        // Confirming restarts the process, and the log line and SDK flag below show that the new
        // config took effect.
        screens.tap("restart_confirm")
        assertTrue("process: restarted" in screens.log)
        assertTrue(app.isAdSdkInitialized())
        assertTrue(screens.top is SplashActivity)
    }
}
