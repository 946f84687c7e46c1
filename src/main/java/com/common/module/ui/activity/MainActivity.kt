/*
 * Home screen: onCreate wires the clicks and observers, then starts the user/question load and the
 * reward-power load. Answering runs through showQuestion and submitAnswer, which spend local
 * energy and advance the question index on each answer result. The red-packet button leads to a
 * rewarded-video chain: cooldown check, ad unit, load with retries, play, then verify on reward
 * and poll the reward on close. rewardResult either opens the accept dialog, polls again, or gives
 * up. Interstitials use a separate, simpler load-and-show path that only reports errors, and
 * loadingState drives the waiting dialog throughout.
 */
package com.common.module.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import adconfig.AdConfig
import ads.callback.AdLoadCallback
import ads.callback.AdShowCallback
import ads.callback.RewardResult
import ads.callback.RewardShowCallback
import ads.result.FullScreenVideoResult
import ads.result.FullVideoLoad
import ads.result.RewardRequest
import ads.result.RewardVideoResult
import app.ads.AdManager
import com.common.module.databinding.ActivityMainBinding
import com.common.module.logic.bean.AdPlatform
import com.common.module.logic.bean.AdUnitResponseBean
import com.common.module.logic.bean.DailySignReward
import com.common.module.logic.bean.ErrorType
import com.common.module.logic.bean.Home
import com.common.module.logic.bean.InterstitialFullAd
import com.common.module.logic.bean.LineRedPacketReward
import com.common.module.logic.bean.RewardAd
import com.common.module.ui.base.BaseActivity
import com.common.module.ui.dialog.DailySignDialog
import com.common.module.ui.dialog.LuckyWheelDialog
import com.common.module.ui.dialog.MissionDialog
import com.common.module.ui.dialog.RewardAcceptDialog
import com.common.module.ui.dialog.RewardRedPacketDialog
import com.common.module.ui.fragment.SettingFragment
import com.common.module.ui.vm.MainViewModel
import com.question.spring.R
import event.ToastHelper
import ext.setOnClick

/**
 * 首页：答题、能量、签到、红包、转盘、广告，以及团队和提现入口
 */
class MainActivity : BaseActivity() {

    companion object launcher {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    private val viewModel by viewModels<MainViewModel>()
    /**
     * Recomputed on every read, so each load uses the platform AdConfig reports at that moment;
     * true selects the Union/Gdt request classes below, otherwise the Gromore/Pangle ones.
     */
    private val gdt get() = AdConfig.adPlatform() == AdPlatform.GdtUnion.platform

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
        observeEvent(viewModel.uiState)
        binding.lifecycleOwner = this
        bindClicks(binding)
        observeData(binding)
        // Initial loads; their results come back through the observers registered in observeData.
        viewModel.getUserAndQuestionsData()
        viewModel.allRewardPower()
    }

    private fun bindClicks(binding: ActivityMainBinding) {
        binding.mainPick.setOnClick { viewModel.pick() }
        binding.mainSign.setOnClick {
            // Opening the dialog sends nothing; the sign-in request fires only from the dialog's
            // own button.
            showFragment(DailySignDialog().apply { setClickListener { viewModel.signIn() } })
        }
        // The reply arrives on singleRewardPowerResult, whose dialog confirm is what starts the
        // rewarded ad.
        binding.mainRedPacket.setOnClick { viewModel.singleRewardPower(LineRedPacketReward) }
        binding.mainLuckyWheel.setOnClick { showFragment(LuckyWheelDialog()) }
        binding.mainInterstitial.setOnClick {
            // false asks for the interstitial cooldown state, while startRewardAd passes true for
            // the rewarded one; interval is shown when the ad is blocked.
            val state = viewModel.getAdLoadState(false)
            if (state.canLoadAd) {
                // Falls back to LineRedPacketReward when no reward type has been chosen yet.
                viewModel.getAdUnit(InterstitialFullAd, Home, viewModel.rewardType ?: LineRedPacketReward)
            } else {
                toast(getString(R.string.main_ad_cooldown, state.interval))
            }
        }
        binding.mainTeam.setOnClick { TeamActivity.startActivity(this) }
        binding.mainWithdraw.setOnClick { WithdrawActivity.startActivity(this) }
        binding.mainTransfer.setOnClick { GoldCoinTransferActivity.startActivity(this) }
        binding.mainMission.setOnClick { showFragment(MissionDialog()) }
        binding.mainSetting.setOnClick { showFragment(SettingFragment()) }
    }

    private fun observeData(binding: ActivityMainBinding) {
        viewModel.userInfo.observe(this) {
            binding.mainProperty.text = it.property.run {
                getString(R.string.main_property, goldName, goldTotal, redPacketName, redPacketTotal)
            }
        }
        viewModel.questionList.observe(this) {
            // The list is replaced rather than appended to, so a reload does not duplicate
            // questions.
            viewModel.questions.clear()
            viewModel.questions.addAll(it.questions)
            showQuestion(binding)
        }
        viewModel.pickResult.observe(this) {
            toast(getString(R.string.main_energy, it.pickNumber))
        }
        viewModel.answerResult.observe(this) {
            toast(if (it.result) getString(R.string.main_answer_right) else getString(R.string.main_answer_wrong, it.correctAnswer))
            // Shows how many pass red packets have been received against how many can be received.
            binding.mainPower.text = it.passRedPacket.run {
                getString(R.string.main_pass_red_packet, hasReceiveNum, canReceiveNum)
            }
            // Past the last question getCurrentQuestion keeps showing the last one.
            viewModel.setCurrentQuestionIndex(viewModel.getCurrentQuestionIndex() + 1)
            showQuestion(binding)
        }
        viewModel.dailySignResult.observe(this) {
            showFragment(RewardAcceptDialog.newInstance(DailySignReward, "", null))
        }
        viewModel.allRewardPowerResult.observe(this) {
            // passRedPacket can be null here, which gives null text and so an empty field.
            binding.mainPower.text = it.passRedPacket?.run {
                getString(R.string.main_pass_red_packet, hasReceiveNum, canReceiveNum)
            }
        }
        viewModel.singleRewardPowerResult.observe(this) {
            // A missing lineRedPacket gives the dialog 0 remaining seconds.
            val dialog = RewardRedPacketDialog.newInstance(it.lineRedPacket?.remainSec ?: 0)
            dialog.confirmClickListener = View.OnClickListener { startRewardAd() }
            showFragment(dialog)
        }
        viewModel.loadingState.observe(this) {
            // One flag drives the waiting dialog for every network and ad step of this screen.
            if (it) showWaitingDialog() else hideWaitingDialog()
        }
        viewModel.rewardAdUnit.observe(this) { loadRewardAd(it) }
        viewModel.interstitialAdUnit.observe(this) { loadInterstitialAd(it) }
        viewModel.rewardResult.observe(this) {
            // 1 means the reward was credited. The dialog shows the gold and red-packet amounts,
            // and its confirm runs prepareRewardAccept and then rewardAccept.
            if (it.isReward == 1) {
                viewModel.loadingState.value = false
                val dialog = RewardAcceptDialog.newInstance(
                    viewModel.rewardType ?: LineRedPacketReward, it.goldRewardAmount, it.redPacketRewardAmount
                )
                dialog.confirmClickListener = View.OnClickListener {
                    viewModel.prepareRewardAccept()
                    viewModel.rewardAccept()
                }
                showFragment(dialog)
            } else if (viewModel.getRewardCanRetry()) {
                // The server has not recorded the reward yet.
                viewModel.getReward()
            } else {
                // Retries are used up, so the waiting dialog is dropped and no reward dialog
                // appears.
                viewModel.loadingState.value = false
            }
        }
        viewModel.rewardAcceptResult.observe(this) {
            // After acceptance the balances are redrawn in the same format as the userInfo
            // observer uses.
            binding.mainProperty.text = it.property.run {
                getString(R.string.main_property, goldName, goldTotal, redPacketName, redPacketTotal)
            }
        }
    }

    private fun showQuestion(binding: ActivityMainBinding) {
        // With no current question, for example an empty list, the previous title and buttons stay
        // as they are.
        val question = viewModel.getCurrentQuestion() ?: return
        binding.mainQuestion.text = question.title
        // Old buttons are removed so only the current question's answers can be tapped.
        binding.mainAnswers.removeAllViews()
        question.answers.forEach { answer ->
            binding.mainAnswers.addView(Button(this).apply {
                text = answer
                // Each button submits the answer text itself, not its position.
                setOnClick { submitAnswer(answer) }
            })
        }
    }

    private fun submitAnswer(answer: String) {
        // Energy is checked and decremented here before getAnswer is sent, whatever the request's
        // outcome.
        if (viewModel.userEnergyEmpty()) {
            toast(getString(R.string.main_energy_empty))
        } else {
            viewModel.decrementEnergy()
            viewModel.getAnswer(answer)
        }
    }

    // 激励视频：30秒冷却 -> 广告位 -> 加载并播放 -> 验证 -> 查询奖励
    private fun startRewardAd() {
        // true asks for the rewarded-ad cooldown; interval is shown in the toast when loading is
        // refused.
        val state = viewModel.getAdLoadState(true)
        if (!state.canLoadAd) {
            toast(getString(R.string.main_ad_cooldown, state.interval))
            return
        }
        // The waiting dialog stays up across the ad-unit fetch, load, play and reward polling, and
        // each failure path below sets the flag back to false.
        viewModel.loadingState.value = true
        // The unit arrives on rewardAdUnit, whose observer calls loadRewardAd.
        viewModel.getAdUnit(RewardAd, Home)
    }

    private fun loadRewardAd(unit: AdUnitResponseBean) {
        // Both request types take the unit id and customExtra; only the class differs by platform.
        val request = if (gdt) RewardRequest.UnionRewardRequest(unit.adUnitId, unit.customExtra)
        else RewardRequest.GromoreRewardRequest(unit.adUnitId, unit.customExtra)
        AdManager.loadRewardAd(this, request, object : AdLoadCallback<RewardVideoResult> {
            override fun onSuccess(ad: RewardVideoResult) = showRewardAd(ad)

            override fun onFail(code: String, msg: String) {
                // A failed load retries with the same unit while canRetryAdLoad allows it, and
                // only the final failure is reported and clears loading.
                if (viewModel.canRetryAdLoad()) {
                    loadRewardAd(unit)
                } else {
                    viewModel.loadingState.value = false
                    viewModel.report(ErrorType.RewardAd, code, msg)
                }
            }
        })
    }

    private fun showRewardAd(ad: RewardVideoResult) {
        AdManager.showRewardAd(this, ad, object : RewardShowCallback {
            override fun show() = viewModel.updateRewardAdTime()

            override fun onReward(result: RewardResult) {
                // The reward's money, adn and transId go to verification; with no reward type the
                // source sent is 0.
                viewModel.prepareRewardVerify(result.money, result.adn, result.transId, viewModel.rewardType?.source ?: 0)
                viewModel.getRewardVerify()
            }

            // Runs whether or not the video was completed. Reward polling starts with a fresh
            // retry budget, and the rewardResult observer decides whether to poll again.
            override fun onClose(completed: Boolean) {
                viewModel.requestReward()
                viewModel.resetRewardDetailRetry()
                viewModel.getReward()
            }

            override fun onError(code: Int?, message: String?) {
                viewModel.loadingState.value = false
                // A null code becomes the string "null" in the report, and a null message becomes
                // empty.
                viewModel.report(ErrorType.RewardAd, code.toString(), message ?: "")
            }
        })
    }

    private fun loadInterstitialAd(unit: AdUnitResponseBean) {
        // Interstitial loads never retry and never touch loadingState; failures are only reported.
        val load = if (gdt) FullVideoLoad.GdtFullVideoLoad(unit.adUnitId) else FullVideoLoad.PangleFullVideoLoad(unit.adUnitId)
        AdManager.loadFullVideoAd(this, load, object : AdLoadCallback<FullScreenVideoResult> {
            override fun onSuccess(ad: FullScreenVideoResult) {
                AdManager.showFullVideoAd(this@MainActivity, ad, object : AdShowCallback {
                    override fun show() = viewModel.updateInterstitialAdTime()

                    // Closing the interstitial needs no follow-up.
                    override fun onClose(completed: Boolean) {}

                    override fun onError(code: Int?, message: String?) {
                        viewModel.report(ErrorType.InterstitialAd, code.toString(), message ?: "")
                    }
                })
            }

            override fun onFail(code: String, msg: String) = viewModel.report(ErrorType.InterstitialAd, code, msg)
        })
    }

    private fun toast(text: String) = showToast(ToastHelper.info(text))
}
