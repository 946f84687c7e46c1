package com.common.module.ui.fragment

import android.widget.TextView
import app.network.Repository
import com.common.module.ui.activity.LoginActivity
import com.common.module.ui.activity.MainActivity
import com.common.module.ui.activity.signUp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screens

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun settingsShowTheProfileAndDeletingTheAccountReturnsToLogin() {
        val me = screens.signUp("13800000031").userInfo
        screens.launch(MainActivity::class.java)
        screens.tap("main_setting")
        assertTrue(screens.log.contains("dialog: SettingFragment"))
        val profile = screens.view("setting_profile") as TextView
        assertTrue(screens.waitFor(5000) { profile.text.toString() == "昵称：${me.nickname}\n邀请码：${me.userCode}\n手机号：138****0031" })

        screens.tap("setting_delete_user")
        assertTrue(screens.log.contains("dialog: DeleteUserDialog"))
        screens.tap("delete_confirm")
        assertTrue(screens.waitFor(5000) { screens.top is LoginActivity })
        assertFalse(Repository.isLoggedIn())
        assertTrue(screens.activities.filterIsInstance<MainActivity>().all { it.isFinishing })
    }
}
