/*
 * Drives the home screen for a signed-up user. logIn also starts the SDKs as the application does
 * for a saved user, and openMain waits until a question is shown. The tests tap the answer,
 * energy, sign-in, red packet, lucky wheel and interstitial controls, then check toasts and
 * dialogs through the log. Answer buttons are located by their answer text. The full-screen ad is
 * found as the last child of the content view, and countdowns are ended by moving the main
 * looper's clock forward.
 */
package com.common.module.ui.activity

import android.os.Looper
import android.os.SystemClock
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.network.Repository
import com.common.module.ui.vm.MainViewModel
import com.question.spring.MApplication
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
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.URI
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val screens = Screens()
    /**
     * Evaluated on each use, so it always belongs to the current MainActivity.
     */
    private val vm get() = ViewModelProvider(screens.top as MainActivity)[MainViewModel::class.java]

    /** A signed-up user, with the ad SDK started as MApplication does for a saved user. */
    private fun logIn() {
        screens.signUp("13800000000")
        MApplication.getInstance().initSdks()
    }

    private fun text(id: String) = (screens.view(id) as TextView).text.toString()
    /**
     * Waits up to 5 s for an exact log line.
     */
    private fun shown(line: String) = screens.waitFor(5000) { line in screens.log }

    private fun openMain() {
        logIn()
        screens.launch(MainActivity::class.java)
        assertTrue(screens.waitFor(5000) { text("main_question").isNotEmpty() })
    }

    private fun answer(text: String) {
        screens.view(text).performClick()
        // Each answer is followed by 1100 ms of looper time before the next step reads the screen.
        screens.idle(1100)
    }

    /** Taps the stand-in ad that covers the screen, which closes it. */
    private fun closeAd() {
        val content = screens.top!!.findViewById<ViewGroup>(android.R.id.content)
        val ad = content.getChildAt(content.childCount - 1) as TextView
        assertEquals("广告（点击关闭）", ad.text)
        ad.performClick()
    }

    @Test
    fun homeShowsUserAndQuestionAndRetriesFiveSecondsAfterAFailure() {
        logIn()
        // The server is stopped before launch so that the first home request fails.
        screens.server.stop()
        val start = SystemClock.uptimeMillis()
        screens.launch(MainActivity::class.java)
        screens.idle(1000)
        // Restarted on the port from the app.server property, which is the address the app calls.
        screens.server.start(URI(System.getProperty("app.server")).port)
        assertEquals("", text("main_question"))
        assertTrue(screens.waitFor(8000) { text("main_question") == "中国的首都是哪座城市？" })
        // The question arrives only after the 5 s retry, measured from the launch.
        assertTrue(SystemClock.uptimeMillis() - start >= 5000)
        assertEquals(4, (screens.view("main_answers") as ViewGroup).childCount)
        assertTrue(text("main_property").startsWith("金币：0　红包：0"))
    }

    @Test
    fun answeringSpendsPickedEnergyShowsTheResultAndStopsAtTheLastQuestion() {
        openMain()
        answer("北京")
        assertTrue(shown("toast: 能量不足，请先领取能量"))
        // The server has no energy for this one: its AnswerError empties the energy.
        vm.setEnergy(2)
        answer("北京")
        assertTrue(screens.waitFor(3000) { vm.userEnergyEmpty() })
        screens.tap("main_pick")
        screens.tap("main_pick")
        // After two taps on pick, the toast reports an energy of 10.
        assertTrue(shown("toast: 当前能量：10"))
        answer("北京")
        assertTrue(shown("toast: 回答正确"))
        assertTrue(screens.waitFor(3000) { text("main_question") == "一年有几个月？" })
        answer("10")
        assertTrue(shown("toast: 回答错误，正确答案：12"))
        // Counting the earlier answers, seven questions have now been answered with one wrong, so
        // the index reaches 7 and the last question stays on screen.
        for (a in listOf("H2O", "东", "7", "中国", "中国")) answer(a)
        assertTrue(screens.waitFor(3000) { vm.getCurrentQuestionIndex() == 7 })
        assertEquals("长城位于哪个国家？", text("main_question"))
        assertTrue(vm.questionsExhausted)
        assertFalse(vm.userEnergyEmpty())
        // Six right answers today: one pass red packet to receive.
        assertEquals("通关红包：0/1", text("main_power"))
    }

    @Test
    fun dailySignReceiveSignsInAndShowsTheRewardWhileCloseAndNotReceiveJustClose() {
        openMain()
        // Reads the progress of daily task 2 from the server on each call.
        val signed = { runBlocking { Repository.getDailyTasks().getOrThrow().first { it.id == 2 }.progress } }
        // Both the close icon and not_receive dismiss the dialog without signing in.
        for (close in listOf("dialog_close", "not_receive")) {
            screens.tap("main_sign")
            screens.tap(close)
        }
        assertEquals(2, screens.log.count { it == "dialog: DailySignDialog" })
        assertEquals(0, signed())
        screens.tap("main_sign")
        screens.tap("daily_sign_receive")
        assertTrue(shown("dialog: RewardAcceptDialog"))
        assertEquals("签到成功", text("coin_content"))
        assertEquals(1, signed())
        // The sign-in reward appears as a dialog and never as a toast.
        assertFalse(screens.log.any { it.startsWith("toast") })
    }

    @Test
    fun redPacketRunsTheRewardVideoToAcceptThenCountsDownBeforeTheNext() {
        openMain()
        assertEquals("通关红包：0/0", text("main_power"))
        screens.tap("main_red_packet")
        assertTrue(shown("dialog: RewardRedPacketDialog"))
        screens.tap("get_red_packet_receive")
        // The stand-in video has played and rewarded; closing it asks the server for the reward.
        closeAd()
        assertTrue(shown("dialog: RewardAcceptDialog"))
        assertEquals("+50", text("coin_content"))
        screens.tap("reward_accept_receive")
        // Accepting adds the 50 coins and 0.10 of red packet to the property line.
        assertTrue(screens.waitFor(3000) { text("main_property").startsWith("金币：50　红包：0.10") })
        // The line red packet now waits 600 s: receive is refused until the countdown ends.
        screens.tap("main_red_packet")
        // The range allows for seconds that have already passed since the reward.
        assertTrue(text("countdown_text").toInt() in 590..600)
        screens.tap("get_red_packet_receive")
        assertTrue(shown("toast: 倒计时结束后才能领取"))
        // Ten minutes of main-looper time run out the 600 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        screens.tap("get_red_packet_receive")
        // Then the reward video's 30 s cooldown holds.
        assertTrue(screens.waitFor(3000) { screens.log.last().matches(Regex("toast: 请\\d+秒后再试")) })
    }

    @Test
    fun anAdThatDoesNotFillIsReported() {
        openMain()
        // Standard output is captured because the report is printed there; the finally block
        // restores it and clears the property even if the wait fails.
        val out = ByteArrayOutputStream()
        val stdout = System.out
        System.setProperty("server.adunit", "none")
        System.setOut(PrintStream(out, true))
        try {
            screens.tap("main_red_packet")
            screens.tap("get_red_packet_receive")
            screens.waitFor(3000) { "report:" in out.toString() }
        } finally {
            System.setOut(stdout)
            System.clearProperty("server.adunit")
        }
        // The captured output serves as the failure message, so a missing report shows what was
        // printed instead.
        assertTrue(out.toString(), out.toString().contains("ReportRequestBean(errType=reward_ad"))
    }

    @Test
    fun luckyWheelSpinsToAPrize() {
        openMain()
        screens.tap("main_lucky_wheel")
        assertTrue(shown("dialog: LuckyWheelDialog"))
        screens.tap("lucky_wheel_start")
        // Each spin ends with a toast naming a prize from 1 to 7.
        assertTrue(screens.waitFor(6000) { screens.log.last().matches(Regex("toast: 恭喜获得奖品[1-7]")) })
    }

    @Test
    fun interstitialShowsAFullScreenAdThenCoolsDown() {
        openMain()
        screens.tap("main_interstitial")
        closeAd()
        screens.tap("main_interstitial")
        // A second interstitial right after closing the first triggers the cooldown toast.
        assertTrue(screens.waitFor(3000) { screens.log.last().matches(Regex("toast: 请\\d+秒后再试")) })
    }

    @Test
    fun teamAndWithdrawOpenFromHere() {
        openMain()
        screens.tap("main_team")
        assertTrue(screens.top is TeamActivity)
        // Finishing the team screen puts main back on top for the withdraw tap.
        screens.top!!.finish()
        screens.tap("main_withdraw")
        assertTrue(screens.top is WithdrawActivity)
    }
}
