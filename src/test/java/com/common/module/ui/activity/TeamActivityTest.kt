/*
 * Checks the team screen. One account signs up, and a second signs up with the first one's user
 * code as invite. The first then logs in again and opens TeamActivity from MainActivity. The
 * statistics grid fills to three cells, the first showing one direct referral. The invite dialog
 * opens and closes, and the toolbar's navigation button returns to MainActivity.
 */
package com.common.module.ui.activity

import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screens

@RunWith(RobolectricTestRunner::class)
class TeamActivityTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun teamShowsStatisticsInAGridInvitesAndCloses() {
        val me = screens.signUp("13800000001")
        screens.signUp("13800000002", me.userInfo.userCode)
        screens.loginAccount("13800000001")
        screens.launch(MainActivity::class.java)
        screens.tap("main_team")
        assertTrue(screens.waitFor(5000) { screens.top is TeamActivity })
        val list = screens.view("statistics") as RecyclerView
        assertTrue(screens.waitFor(5000) { list.adapter!!.itemCount == 3 })
        assertTrue(list.layoutManager is GridLayoutManager)
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition finds none.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals("1\n直推人数", (list.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())

        screens.tap("invite_friends")
        assertTrue(screens.log.contains("dialog: InviteFriendsDialog"))
        screens.tap("dialog_close")

        // The navigation button is taken as the first ImageButton among the toolbar's children.
        val toolbar = screens.view("toolbar") as MaterialToolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(screens.top is MainActivity)
    }
}
