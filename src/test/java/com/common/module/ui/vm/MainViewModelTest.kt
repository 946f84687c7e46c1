package com.common.module.ui.vm

import com.common.module.logic.bean.QuestionListResponseBean.Questions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val vm = MainViewModel()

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
