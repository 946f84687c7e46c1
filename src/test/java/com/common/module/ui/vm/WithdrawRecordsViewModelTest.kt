package com.common.module.ui.vm

import app.network.Repository
import com.common.module.logic.bean.ApplyRequestBean
import com.common.module.ui.activity.earnReward
import com.common.module.ui.activity.signUp
import kotlinx.coroutines.runBlocking
import o0.ErrorThrottle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screens
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class WithdrawRecordsViewModelTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun pagesOfFifteenAddUpAndRefreshStartsFromTheFirstPageAgainOnceItLoads() {
        screens.signUp("13800000013")
        repeat(16) { screens.earnReward() }
        runBlocking { repeat(16) { Repository.apply(ApplyRequestBean("red_packet", "0.3", "张三", "zs@example.com")).getOrThrow() } }
        val vm = WithdrawRecordsViewModel()
        val newestFirst = (16 downTo 1).toList()

        vm.loadMoreRecords()
        assertTrue(screens.waitFor(5000) { vm.records.value != null })
        assertEquals(newestFirst.take(15), vm.recordList.map { it.id })
        vm.loadMoreRecords()
        assertTrue(screens.waitFor(5000) { vm.pageNum == 2 && vm.records.value!!.size == 1 })
        assertEquals(newestFirst, vm.recordList.map { it.id })
        vm.loadMoreRecords()
        assertTrue(screens.waitFor(5000) { vm.pageNum == 3 && vm.records.value!!.isEmpty() })
        assertEquals(16, vm.recordList.size)

        vm.refreshRecords()
        assertTrue(screens.waitFor(5000) { vm.pageNum == 1 && vm.recordList.size == 15 })
        assertEquals(newestFirst.take(15), vm.recordList.map { it.id })

        // A page that fails is asked for again, and a failed refresh keeps the pages loaded.
        val port = URI(System.getProperty("app.server")).port
        screens.server.stop()
        vm.loadMoreRecords()
        assertTrue(screens.waitFor(5000) { vm.pageNum == 1 })
        screens.server.start(port)
        vm.loadMoreRecords()
        assertTrue(screens.waitFor(5000) { vm.pageNum == 2 && vm.recordList.size == 16 })
        assertEquals(newestFirst, vm.recordList.map { it.id })
        screens.server.stop()
        val reported = ErrorThrottle.lastError
        vm.refreshRecords()
        assertTrue(screens.waitFor(5000) { ErrorThrottle.lastError !== reported })
        assertEquals(2, vm.pageNum)
    }
}
