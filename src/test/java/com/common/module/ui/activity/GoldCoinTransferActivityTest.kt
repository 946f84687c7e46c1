/*
 * Moves gold coins between two accounts through the transfer screen. The friend's account is
 * registered first, then the sender earns one rewarded video worth 50 coins and sends 20 to the
 * friend's user code. The perform step only shows the recipient and the amount. The balance falls
 * from 50 to 30 only after submit, which also disables the submit button.
 */
package com.common.module.ui.activity

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screens

@RunWith(RobolectricTestRunner::class)
class GoldCoinTransferActivityTest {
    @get:Rule
    val screens = Screens()

    private fun text(name: String) = (screens.view(name) as TextView).text.toString()

    @Test
    fun performShowsTheTransferAndSubmitSendsItAndRefreshesTheBalance() {
        val friend = screens.signUp("13800000021").userInfo
        // The second sign-up leaves this account logged in, so it is the sender.
        screens.signUp("13800000022")
        screens.earnReward()
        screens.launch(MainActivity::class.java)
        screens.tap("main_transfer")
        assertTrue(screens.waitFor(5000) { screens.top is GoldCoinTransferActivity && text("transfer_balance") == "金币余额：50" })

        screens.type("transfer_code", friend.userCode)
        screens.type("transfer_amount", "20")
        screens.tap("transfer_perform")
        assertTrue(screens.waitFor(5000) { text("transfer_info") == "转给${friend.nickname}（${friend.userCode}）20金币" })
        assertEquals("金币余额：50", text("transfer_balance"))

        screens.tap("transfer_submit")
        assertTrue(screens.waitFor(5000) { text("transfer_balance") == "金币余额：30" })
        assertEquals("toast: 转账成功", screens.log.last())
        assertFalse(screens.view("transfer_submit").isEnabled)
    }
}
