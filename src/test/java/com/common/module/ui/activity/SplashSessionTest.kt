/*
 * Drives SplashActivity's start under Robolectric with a session cached in UserCache. savedUser
 * registers, logs in and stores the ad configuration, so the splash can go straight on to
 * MainActivity. expire then rewrites the cached token expiries relative to now. The tests cover
 * three cases: a token near its expiry being refreshed, a valid token being kept, and a past
 * refresh expiry sending the user to login. They also cover the update dialog that the view
 * model's releaseInfo brings up.
 */
package com.common.module.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.network.Repository
import com.common.module.logic.bean.BannerAd
import com.common.module.logic.bean.NewReleaseResponseBean
import com.common.module.logic.bean.Team
import com.common.module.logic.bean.UserInfoResponseBean
import com.common.module.ui.vm.SplashViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screens
import storage.UserCache

@RunWith(RobolectricTestRunner::class)
class SplashSessionTest {
    @get:Rule
    val screens = Screens()

    /** The cached session with its expiries moved to now + the given seconds. */
    private fun expire(exp: Long, refreshExp: Long = 86_400) {
        // Expiries are Unix seconds kept as strings; with now at 1000000 and exp 3600 the token
        // gets "1003600".
        val now = System.currentTimeMillis() / 1000
        val bean = Repository.getUserInfo()!!
        UserCache.saveUser(bean.copy(tokenInfo = bean.tokenInfo.copy(exp = "${now + exp}", refreshExp = "${now + refreshExp}")))
    }

    /** A user logged in before, with the ad configuration already stored. */
    private fun savedUser(): UserInfoResponseBean {
        screens.registerAccount("13800000001")
        screens.loginAccount("13800000001")
        // Storing the ad unit answer here means the first launch is not interrupted by a restart
        // dialog.
        runBlocking { Repository.getAdUnit(BannerAd, Team.code) }
        return Repository.getUserInfo()!!
    }

    @Test
    fun tokenNearExpiryIsRefreshedBeforeTheAdUnitIsAsked() {
        val saved = savedUser()
        // An access token an hour from expiry, with a day of refresh left, must be refreshed: both
        // tokens change and neither login nor the update dialog shows.
        expire(3600)
        screens.launch(SplashActivity::class.java)
        assertTrue(screens.waitFor(10_000) { screens.top is MainActivity })
        assertTrue(screens.activities.none { it is SplashActivity })
        assertNotEquals(saved.tokenInfo.token, Repository.getToken())
        assertNotEquals(saved.tokenInfo.refreshToken, Repository.getRefreshToken())
        assertFalse("activity: LoginActivity" in screens.log)
        assertFalse("dialog: UpdateAppDialog" in screens.log)
    }

    @Test
    fun validTokenGoesOnAndPastRefreshExpiryOpensLogin() {
        val saved = savedUser()
        screens.launch(SplashActivity::class.java)
        assertTrue(screens.waitFor(10_000) { screens.top is MainActivity })
        assertEquals(saved.tokenInfo.token, Repository.getToken())
        // Both expiries now lie in the past (access 100 s ago, refresh 1 s ago), so the second
        // launch cannot refresh and must open LoginActivity.
        expire(-100, -1)
        screens.launch(SplashActivity::class.java)
        assertTrue(screens.waitFor(5000) { screens.top is LoginActivity })
    }

    @Test
    fun newerReleaseShowsUpdateDialogWithCloseUnlessForcedAndOpensTheLink() {
        screens.launch(SplashActivity::class.java)
        val vm = ViewModelProvider(screens.top as SplashActivity)[SplashViewModel::class.java]
        // Version number 4 brings up the update dialog; isForce 1 hides its close button, and 0
        // shows it again.
        vm.releaseInfo.value = NewReleaseResponseBean("1.1", "", 4, "修复问题", "http://127.0.0.1/app.apk", 1)
        screens.idle(300)
        assertEquals(View.GONE, screens.view("update_close").visibility)
        vm.releaseInfo.value = NewReleaseResponseBean("1.1", "", 4, "修复问题", "http://127.0.0.1/app.apk", 0)
        screens.idle(300)
        assertEquals(View.VISIBLE, screens.view("update_close").visibility)
        assertEquals("修复问题", (screens.view("update_content_txt") as TextView).text.toString())
        // Update now opens the download link as an ACTION_VIEW intent, which the log records as
        // started.
        screens.tap("update_now")
        assertTrue("started: ${Intent.ACTION_VIEW} http://127.0.0.1/app.apk" in screens.log)
        // Closing goes on with the start: no saved user, so login.
        screens.tap("update_close")
        assertTrue(screens.waitFor(3000) { screens.top is LoginActivity })
    }
}
