/*
 * Exercises WithdrawActivity after signUp and one earnReward, which leave 50 gold coins and 0.30
 * yuan of red packet. Each tab swaps the amount list and the balance line, which shows an amount
 * and its yuan value. A red-packet withdrawal asks for a name and an Alipay account in a dialog,
 * then shows up in the records. Checking more than the balance gets the server's refusal as a
 * toast and leaves the balance unchanged.
 */
package com.common.module.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screens

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
    @get:Rule
    val screens = Screens()

    private fun text(name: String) = (screens.view(name) as TextView).text.toString()

    /** The laid-out rows of a list. */
    private fun rows(name: String): List<View> {
        val list = screens.view(name) as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Every adapter position gets a view holder only once the list is laid out; the 2000 px
        // height gives room for the rows used here.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun amounts() = rows("withdraw_rv").map { (it as TextView).text.toString() }

    private fun selectTab(index: Int) = (screens.view("withdraw_type") as TabLayout).getTabAt(index)!!.select()

    @Test
    fun redPacketWithdrawalGoesThroughTheAlipayDialogIntoTheRecords() {
        screens.signUp("13800000011")
        screens.earnReward()
        screens.launch(MainActivity::class.java)
        screens.tap("main_withdraw")
        // Tab 0 lists the gold coin amounts, and the wait passes only once the activity is on top
        // and the list has loaded.
        assertTrue(screens.waitFor(5000) { screens.top is WithdrawActivity && amounts() == listOf("3000", "10000", "50000") })
        selectTab(1)
        assertTrue(screens.waitFor(5000) { amounts() == listOf("0.3", "1", "5") })
        // The red packet balance of 0.30 is shown with its yuan value, cut down to two places by
        // bind.
        assertEquals("0.30（约0.30元）", text("user_available_money"))

        screens.tap("submit")
        // Confirming with empty fields is refused one field at a time, name first and then
        // account, each refusal the last toast.
        screens.tap("userinfo_confirm")
        assertEquals("toast: 请输入真实姓名", screens.log.last())
        screens.type("name_input", "张三")
        screens.tap("userinfo_confirm")
        assertEquals("toast: 请输入支付宝账号", screens.log.last())
        screens.type("account_input", "zhangsan@example.com")
        screens.tap("userinfo_confirm")
        // Once the server takes the application, the shown balance drops to zero.
        assertTrue(screens.waitFor(5000) { screens.log.last() == "toast: 提现申请已提交" && text("user_available_money") == "0.00（约0.00元）" })

        screens.tap("withdraw_records")
        assertTrue(screens.log.contains("dialog: WithdrawRecordsFragment"))
        // The new record is the only row: red packet, ¥0.30, under review.
        assertTrue(screens.waitFor(5000) { rows("records_list").size == 1 })
        assertEquals("红包", text("record_title"))
        assertEquals("¥0.30", text("record_amount"))
        assertEquals("审核中", text("record_status"))
    }

    @Test
    fun eachTabShowsItsOwnBalanceAndTheCheckedAmountIsTheOneSent() {
        screens.signUp("13800000012")
        screens.earnReward()
        screens.launch(WithdrawActivity::class.java)
        assertTrue(screens.waitFor(5000) { amounts().size == 3 })
        // Gold coins open first; bind cuts their yuan value for 50 coins down to 0.00.
        assertEquals("50（约0.00元）", text("user_available_money"))
        selectTab(2)
        assertTrue(screens.waitFor(5000) { amounts() == listOf("30", "100", "500") })
        // Tab 2 has its own balance, which the single reward left at zero.
        assertEquals("0（约0.00元）", text("user_available_money"))
        selectTab(1)
        assertTrue(screens.waitFor(5000) { amounts() == listOf("0.3", "1", "5") })
        // The first amount of a tab starts checked.
        assertEquals(listOf(true, false, false), rows("withdraw_rv").map { it.isSelected })

        // Checking 1 yuan, more than the 0.30 held: the server refuses that amount.
        rows("withdraw_rv")[1].performClick()
        assertEquals(listOf(false, true, false), rows("withdraw_rv").map { it.isSelected })
        screens.tap("submit")
        screens.type("name_input", "张三")
        screens.type("account_input", "zhangsan@example.com")
        screens.tap("userinfo_confirm")
        // The server refuses with 余额不足 (balance too low), and the shown balance stays at 0.30.
        assertTrue(screens.waitFor(5000) { screens.log.last() == "toast: 余额不足" })
        assertEquals("0.30（约0.30元）", text("user_available_money"))
    }
}
