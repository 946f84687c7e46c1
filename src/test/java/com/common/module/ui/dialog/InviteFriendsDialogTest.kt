package com.common.module.ui.dialog

import android.Manifest
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import com.common.module.ui.activity.TeamActivity
import com.common.module.ui.activity.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import start.Screens

@RunWith(RobolectricTestRunner::class)
class InviteFriendsDialogTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun longPressSavesTheQrToTheGalleryBelowApi29AsksForStorageFirstAndAClosedScreenIsLeftAlone() {
        val me = screens.signUp("13800000003")
        screens.launch(TeamActivity::class.java)
        screens.tap("invite_friends")
        assertTrue(screens.waitFor(5000) { (screens.view("invite_title") as TextView).text.contains(me.userInfo.userCode) })
        assertTrue(screens.waitFor(5000) { (screens.view("invite_receive") as ImageView).drawable != null })

        screens.view("invite_root").performLongClick()
        // The result comes 1 s later.
        assertTrue(screens.waitFor(5000) { screens.log.last().startsWith("toast: ") })
        assertEquals("toast: 二维码已保存到相册", screens.log.last())

        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            screens.view("invite_root").performLongClick()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals("请先授予存储权限", ShadowToast.getTextOfLatestToast())
        val asked = shadowOf(screens.top).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        screens.idle(100)
        assertTrue("started: android.content.pm.action.REQUEST_PERMISSIONS" in screens.log)

        // The screen closes while a save runs: its result, a second later, reaches no view or host.
        screens.view("invite_root").performLongClick()
        screens.top!!.finish()
        screens.idle(3000)
        assertTrue(screens.activities.isEmpty())
    }
}
