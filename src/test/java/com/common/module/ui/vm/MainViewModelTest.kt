package com.common.module.ui.vm

import app.network.ApiError
import app.network.Repository
import com.common.module.logic.bean.Home
import com.common.module.logic.bean.QuestionListResponseBean.Questions
import com.common.module.logic.bean.RewardAd
import com.common.module.ui.activity.signUp
import kotlinx.coroutines.runBlocking
import o0.ErrorThrottle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screens

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    @get:Rule
    val screens = Screens()
    private val vm = MainViewModel()

    @Test
    fun rewardVerifyAndAcceptReportTheCaptchaErrorOnceTheirRetriesRunOut() {
        screens.signUp("13800000021")
        ErrorThrottle.lastError = null
        // No reward video yet: the server answers 1004 each time.
        vm.prepareRewardVerify("1", "pangle", "trans1", 0)
        vm.getRewardVerify()
        assertTrue(screens.waitFor(5000) { ErrorThrottle.lastError == ApiError.CaptchaRequiredError })
        ErrorThrottle.lastError = null
        // A reward video not verified yet: 1004 each time.
        vm.rewardAdUnit.value = runBlocking { Repository.getAdUnit(RewardAd, Home.code).getOrThrow() }
        vm.prepareRewardAccept()
        vm.rewardAccept()
        assertTrue(screens.waitFor(5000) { ErrorThrottle.lastError == ApiError.CaptchaRequiredError })
    }

    @Test
    fun rewardAndInterstitialAdsEachCoolDownThirtySeconds() {
        assertTrue(vm.getAdLoadState(true).canLoadAd)
        vm.updateRewardAdTime()
        val reward = vm.getAdLoadState(true)
        assertFalse(reward.canLoadAd)
        assertTrue(reward.interval in 29..30)
        assertTrue(vm.getAdLoadState(false).canLoadAd)
        vm.updateInterstitialAdTime()
        assertFalse(vm.getAdLoadState(false).canLoadAd)
    }

    @Test
    fun retryCountersStopAtTheirLimitAndThenStartOver() {
        assertEquals(List(30) { true } + false + true, List(32) { vm.getRewardCanRetry() })
        vm.resetRewardDetailRetry()
        assertEquals(30, List(31) { vm.getRewardCanRetry() }.count { it })
        assertEquals(listOf(true, false, true), List(3) { vm.canRetryAdLoad() })
    }

    @Test
    fun questionIndexStaysOnTheLastQuestionAndEnergyRunsOut() {
        assertNull(vm.getCurrentQuestion())
        vm.questions += listOf(Questions(1, "a", listOf()), Questions(2, "b", listOf()))
        vm.setCurrentQuestionIndex(1)
        assertEquals(2, vm.getCurrentQuestion()!!.id)
        assertFalse(vm.questionsExhausted)
        vm.setCurrentQuestionIndex(2)
        assertEquals(2, vm.getCurrentQuestion()!!.id)
        assertTrue(vm.questionsExhausted)

        assertTrue(vm.userEnergyEmpty())
        vm.setEnergy(1)
        assertFalse(vm.userEnergyEmpty())
        vm.decrementEnergy()
        assertTrue(vm.userEnergyEmpty())
    }
}
