package com.common.module.ui.vm

import app.network.ApiError
import app.network.Repository
import app.network.UnknownApiError
import app.report.ErrorState
import com.common.module.ui.activity.loginAccount
import com.common.module.ui.activity.registerAccount
import com.question.spring.R
import event.Event
import event.ToastHelper
import o0.ErrorThrottle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screens
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    @get:Rule
    val screens = Screens()
    private val vm = BaseViewModel()
    private val events = mutableListOf<Event>()

    @Before
    fun setUp() {
        ErrorThrottle.lastTime = 0
        vm.uiState.observeForever { events += it }
    }

    /** What the screen is asked to do for [e]: toast texts and event names. */
    private fun handle(e: Throwable, count: Int = 1, errorMsg: Int? = null): List<String> {
        events.clear()
        vm.handleDefaultError("test", e, errorMsg)
        screens.waitFor(if (count == 0) 200 else 3000) { count > 0 && events.size >= count }
        return events.map { (it as? ToastHelper)?.message ?: it.javaClass.simpleName }
    }

    @Test
    fun errorsMapToToastsAndRedirectsAndARepeatWithin2sIsDropped() {
        val refused = ConnectException()
        assertEquals(listOf("请求失败"), handle(refused))
        assertEquals(listOf<String>(), handle(refused, 0))
        ErrorThrottle.lastTime -= 2000
        assertEquals(listOf("请求失败"), handle(refused))
        assertEquals(listOf("网络不可用，请检查网络"), handle(UnknownHostException()))
        assertEquals(listOf("请求超时，请重试"), handle(SocketTimeoutException()))
        assertEquals(listOf("手机号格式错误"), handle(UnknownApiError("手机号格式错误")))
        assertEquals(listOf("请先登录", "LoginRedirect"), handle(ApiError.Login("请先登录"), 2))
        assertEquals(listOf("账号需要验证", "VerificationRedirect"), handle(ApiError.Verification, 2))
        assertEquals(listOf("AdConfigChanged"), handle(ErrorState.Empty))
        assertEquals(listOf("获取数据失败，请重试"), handle(IllegalStateException(), errorMsg = R.string.toast_main_data_fail))
        assertEquals(ApiError.RefreshToken, ApiError.of(1002, "token expired"))
        assertEquals(ApiError.Verification, ApiError.of(1003, "请先完成验证"))
    }

    @Test
    fun expiredTokenIsRefreshedWithTheRefreshTokenElseLogin() {
        screens.registerAccount("13800000001")
        screens.loginAccount("13800000001")
        val token = Repository.getToken()
        assertEquals(listOf("请求失败，请重试"), handle(ApiError.RefreshToken))
        assertNotEquals(token, Repository.getToken())
        Repository.clearSession()
        ErrorThrottle.lastTime = 0
        assertEquals(listOf("请求失败", "LoginRedirect"), handle(ApiError.RefreshToken, 2))
    }
}
