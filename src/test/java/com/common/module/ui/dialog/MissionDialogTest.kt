package com.common.module.ui.dialog

import android.widget.LinearLayout
import android.widget.TextView
import app.network.Repository
import com.common.module.ui.activity.MainActivity
import com.common.module.ui.activity.signUp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screens

@RunWith(RobolectricTestRunner::class)
class MissionDialogTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun dailyTasksListEachTaskWithItsProgress() {
        screens.signUp("13800000041")
        runBlocking { Repository.dailySign().getOrThrow() }
        screens.launch(MainActivity::class.java)
        screens.tap("main_mission")
        assertTrue(screens.log.contains("dialog: MissionDialog"))
        val list = screens.view("mission_list") as LinearLayout
        assertTrue(screens.waitFor(5000) { list.childCount == 3 })
        assertEquals(
            listOf("每日答题10道（答对一题10金币）0/10", "每日签到（5能量）已完成", "观看3次奖励视频（每次50金币）0/3"),
            (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        )
    }
}
