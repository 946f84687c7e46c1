/*
 * Holds the main screen's state (user data, the question list, the energy count and the ad and
 * reward request chain) and publishes results through LiveData and MutableResult fields for the UI
 * to observe. Each network call runs in a viewModelScope coroutine against Repository, and
 * failures go to handleDefaultError with a tag naming the call. A rewarded ad runs in stages:
 * getAdUnit fills rewardAdUnit, then prepareRewardVerify before getRewardVerify, requestReward
 * before getReward, and prepareRewardAccept before rewardAccept, because each call reads the
 * request its prepare step stored. Retry counters live on this instance and reset on success or
 * once their limit is reached.
 */
package com.common.module.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import c.q.n.N

import com.common.module.logic.bean.AdLoadBean
import com.common.module.logic.bean.AdLoadType
import com.common.module.logic.bean.AdUnitResponseBean
import com.common.module.logic.bean.AnswerRequestBean
import com.common.module.logic.bean.AnswerResponseBean
import com.common.module.logic.bean.BannerAd
import com.common.module.logic.bean.EncryptDataResponseBean
import com.common.module.logic.bean.ErrorType
import com.common.module.logic.bean.InterstitialFullAd
import com.common.module.logic.bean.PageCode
import com.common.module.logic.bean.PickResponseBean
import com.common.module.logic.bean.PreloadResponse
import com.common.module.logic.bean.QuestionListResponseBean
import com.common.module.logic.bean.ReportRequestBean
import com.common.module.logic.bean.RewardAcceptRequestEncodeBean
import com.common.module.logic.bean.RewardAcceptResponseBean
import com.common.module.logic.bean.RewardAd
import com.common.module.logic.bean.RewardPowerRequestBean
import com.common.module.logic.bean.RewardPowerResponseBean
import com.common.module.logic.bean.RewardRequestBean
import com.common.module.logic.bean.RewardResponseBean
import com.common.module.logic.bean.RewardType
import com.common.module.logic.bean.RewardVerifyRequestBean
import com.common.module.logic.bean.SplashAd
import com.common.module.logic.bean.UserInitResponseBean
import com.kunminx.architecture.domain.message.MutableResult

import com.question.spring.R

import app.network.ApiError
import app.network.Repository
import app.report.Logger

import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel() {
    /**
     * This class only ever sets this to false, on failures in getReward and getAdUnit, so any true
     * value has to come from the caller.
     */
    val loadingState = MutableResult(false)

    /**
     * Written by pick, setEnergy, decrementEnergy and resetEnergy, and read only through
     * userEnergyEmpty.
     */
    private val energy = MutableLiveData<Int>()
    val userInfo = MutableLiveData<UserInitResponseBean>()
    val questionList = MutableLiveData<QuestionListResponseBean>()
    /**
     * Nothing in this class adds to this list; getCurrentQuestion reads it at
     * currentQuestionIndex.
     */
    val questions = ArrayList<QuestionListResponseBean.Questions>()

    // 当前答题索引
    private var currentQuestionIndex = 0

    // 答题结果
    val answerResult = MutableResult<AnswerResponseBean>()

    // 捡能量结果
    val pickResult = MutableLiveData<PickResponseBean>()


    /**
     * Both timestamps are epoch seconds. The starting 0 makes the elapsed time huge, so the first
     * ad check always passes.
     */
    private var lastRewardAdTime = 0L
    private var lastInterstitialAdTime = 0L
    /**
     * Compared with a strict >, so an ad shown exactly 30 seconds ago is still blocked.
     */
    private val adIntervalLimit: Int = 30     //广告间隔30s
    private var adRetryCount = 0
    /**
     * With a limit of 1, canRetryAdLoad answers true, then false (resetting the count), then true
     * again, and so on.
     */
    private val maxAdRetryCount: Int = 1          //广告最多重试1次
    val bannerAdUnit = MutableResult<AdUnitResponseBean>()
    val rewardAdUnit = MutableResult<AdUnitResponseBean>()
    val interstitialAdUnit = MutableResult<AdUnitResponseBean>()

    // 广告加载类型
    var adLoadType: AdLoadType? = null
        private set

    // 激励广告类型
    var rewardType: RewardType? = null
        private set

    // 拿到加密的数据
    private val encryptData = MutableResult<EncryptDataResponseBean>()

    // 奖励验证请求
    private val rewardVerifyRequest = MutableLiveData<RewardVerifyRequestBean>()
    /**
     * rewardVerifyCanRetry returns true for counts 0 through 4, which allows up to six attempts in
     * all. The count is reset on success and when the limit is reached.
     */
    private var rewardVerifyRetryCount = 0 // 重试次数计数器
    private val rewardVerifyMaxRetry = 5

    // 奖励详情接口
    val rewardResult = MutableResult<RewardResponseBean>()
    private val rewardRequest = MutableLiveData<RewardRequestBean>()
    private var rewardDetailRetryCount = 0
    /**
     * getReward does not read this budget. getRewardCanRetry hands out 30 true answers and then
     * one false, and the caller decides whether to call getReward again.
     */
    private val rewardDetailMaxRetry = 30 // 最大重试次数

    // 收下奖励接口
    val rewardAcceptResult = MutableLiveData<RewardAcceptResponseBean>()
    private val rewardAcceptRequest = MutableLiveData<RewardAcceptRequestEncodeBean>()
    private var rewardAcceptRetryCount = 0
    /**
     * Works the same way as the verify budget: up to six rewardAccept attempts, reset on success
     * or when exhausted.
     */
    private val rewardAcceptMaxRetry = 5

    /**
     * On success this receives the string "success", not the response body.
     */
    val dailySignResult = MutableResult<Any>()

    /**
     * Set by singleRewardPower. getAdUnit uses it as the default for its rewardType argument.
     */
    val rewardTypeLiveData = MutableLiveData<RewardType>()

    // 单个激励广告倍数
    val singleRewardPowerResult = MutableResult<RewardPowerResponseBean>()

    // 所有激励广告倍数
    val allRewardPowerResult = MutableResult<RewardPowerResponseBean>()

    // 预加载结果
    private val preloadResult = MutableResult<PreloadResponse>()

    /**
     * 执行调用加密接口
     */
    fun getRewardVerify() {
        viewModelScope.launch {
            // Every attempt waits 100 ms first, so captcha retries are spaced out instead of
            // firing back to back.
            delay(100)
            // prepareRewardVerify must run first; if the request is null, `!!` throws before any
            // request is sent.
            Repository.rewardVerify(rewardVerifyRequest.value!!).onSuccess {
                resetRewardVerifyRetry()
                encryptData.value = it
            }.onFailure {
                // Only a captcha error is retried, and reported once the retries run out. Other
                // errors are reported once and leave the retry count as it is.
                if (it is ApiError.CaptchaRequiredError && rewardVerifyCanRetry()) {
                    // Each retry starts a new coroutine instead of looping. The retry count
                    // carries over between attempts because it lives in a field.
                    getRewardVerify()
                } else {
                    handleDefaultError("rewardVerify", it)
                }
            }
        }


    }

    /**
     * 执行获取奖励详情
     */
    fun getReward() {
        val request = rewardRequest.value
        // A recordId of 0 counts as missing, and so does a request that requestReward never set.
        // Clearing loadingState stops any waiting UI before the error is reported.
        if (request == null || request.recordId == 0) {
            loadingState.value = false
            handleDefaultError("reward", IllegalArgumentException("record=0 || value为null"))
            return
        }
        viewModelScope.launch {
            // Waits one second on every call before asking for the reward details.
            delay(1000)
            Repository.reward(request).onSuccess {
                rewardResult.value = it
            }.onFailure {
                loadingState.value = false
                handleDefaultError("reward", it)
            }
        }

    }

    fun getUserAndQuestionsData() {
        viewModelScope.launch {
            Logger.debug("TAG", "getUserAndQuestionsData: 获取首页数据")
            // Both requests run concurrently. The awaits only collect the results, so the total
            // wait is about the slower of the two.
            val userDataDeferred = async { Repository.initUserData() }
            val questionDataDeferred = async { Repository.getQuestionList() }
            val userResult = userDataDeferred.await()
            val questionResult = questionDataDeferred.await()
            if (userResult.isSuccess && questionResult.isSuccess) {
                userInfo.value = userResult.getOrNull()
                questionList.value = questionResult.getOrNull()
            } else {

                // When both requests fail, only the user-data error is reported.
                val error = userResult.exceptionOrNull() ?: questionResult.exceptionOrNull()
                ?: IllegalStateException("获取数据出错")
                handleDefaultError("userAndQuestions", error, R.string.toast_main_data_fail)
                // 延迟后重试
                delay(5000)
                // Retries every five seconds with no limit, until both requests succeed or
                // viewModelScope is cancelled, since delay is cancellable.
                getUserAndQuestionsData()
            }
        }
    }

    fun clearLocalData() {
        Repository.clearUserData()
    }

    // 捡能量
    fun pick() {
        viewModelScope.launch {
            Repository.pick().onSuccess {
                // Energy is updated before pickResult is published, so observers of pickResult
                // already see the new count.
                setEnergy(it.pickNumber)
                pickResult.value = it
            }.onFailure {
                handleDefaultError("energy", it)
            }
        }
    }

    fun setEnergy(value: Int) {
        energy.value = value
        Logger.debug("energy", "当前能量为${energy.value.toString()}")
    }

    fun decrementEnergy() {
        // A null value stays null, and nothing stops the count going below zero. userEnergyEmpty
        // treats any value of 0 or less as empty.
        energy.value = energy.value?.minus(1)
    }

    fun userEnergyEmpty(): Boolean {
        // An energy value that was never set counts as 0, so the user reads as empty before the
        // first setEnergy or pick.
        val currentEnergy = energy.value ?: 0
        Logger.debug("energy", "userEnergyEmpty: " + (currentEnergy <= 0))
        return currentEnergy <= 0
    }

    fun report(errType: ErrorType, errCode: String, errMsg: String) {
        viewModelScope.launch {
            // errTrace records the simple class name of the current rewardType, or fallback text
            // when getAdUnit has not set one yet.
            val reportBean = ReportRequestBean(
                errType = errType.type, errCode = errCode, errMsg = errMsg,
                errTrace = "触发广告入口为${rewardType?.javaClass?.simpleName ?: "广告触发入口为null"}"
            )
            Repository.report(reportBean)
        }
    }

    // 获取当前问题（带边界检查）

    fun getCurrentQuestion(): QuestionListResponseBean.Questions? {
        return if (questions.isNotEmpty()) {
            // Example: with 3 questions and index 3, this returns questions[2] and sets
            // questionsExhausted.
            if (questions.size > currentQuestionIndex) { // 检查索引是否有效
                questions[currentQuestionIndex]
            } else {
                // 如果索引无效，退回到最后一个问题
                questionsExhausted = true
                questions[questions.size - 1]
            }
        } else {
            null
        }
    }

    // 收下奖励请求
    fun rewardAccept() {
        viewModelScope.launch {
            // The request is passed on as stored, which can be null if prepareRewardAccept has not
            // run.
            Repository.rewardAccept(rewardAcceptRequest.value).onSuccess {
                resetRewardAcceptRetry()
                rewardAcceptResult.value = it
            }.onFailure {
                if (it is ApiError.CaptchaRequiredError && rewardAcceptCanRetry()) {
                    rewardAccept()
                } else {
                    handleDefaultError("rewardAccept", it)
                }
            }
        }
    }

    private fun rewardAcceptCanRetry(): Boolean {
        // Checks the count and raises it in one step. Resetting when the limit is reached gives
        // the next rewardAccept sequence a fresh budget.
        return if (rewardAcceptRetryCount < rewardAcceptMaxRetry) {
            Logger.debug("rewardAccept", "rewardAcceptCanRetry:==== 收下奖励接口重试次数${rewardAcceptRetryCount}")
            rewardAcceptRetryCount++
            true
        } else {
            Logger.debug("rewardAccept", "rewardAcceptCanRetry: 收下奖励接口重试达到上限")

            // 重置重试计数器
            rewardAcceptRetryCount = 0
            false
        }
    }

    private fun resetRewardAcceptRetry() {
        rewardAcceptRetryCount = 0
    }


    // 是否可以重试奖励验证
    private fun rewardVerifyCanRetry(): Boolean {
        return if (rewardVerifyRetryCount < rewardVerifyMaxRetry) {
            Logger.debug("rewardVerify", "rewardVerifyCanRetry:  奖励验证接口 重试次数=====${rewardVerifyRetryCount}")
            rewardVerifyRetryCount++
            true
        } else {
            Logger.debug("rewardVerify", "rewardVerifyCanRetry:奖励验证接口 重试次数达到上限 ")

            // 重置重试计数器
            rewardVerifyRetryCount = 0
            false
        }
    }

    private fun resetRewardVerifyRetry() {
        rewardVerifyRetryCount = 0
    }

    /**
     * Set only by getCurrentQuestion when the index runs past the list, and nothing in this class
     * clears it.
     */
    var questionsExhausted = false
        private set


    fun getCurrentQuestionIndex(): Int = currentQuestionIndex

    // 设置 currentQuestionIndex
    fun setCurrentQuestionIndex(index: Int) {
        // No bounds check here; getCurrentQuestion falls back to the last question when the index
        // is too large.
        this.currentQuestionIndex = index
        Logger.debug("question", "当前答题数==== currentQuestionIndex $index")
    }

    fun prepareRewardAccept() {
        val nowSeconds = (System.currentTimeMillis() / 1000).toInt()
        // recordId falls back to 0 when no reward ad unit has been loaded.
        rewardAcceptRequest.value = RewardAcceptRequestEncodeBean(
            recordId = rewardAdUnit.value?.recordId ?: 0,
            unixTime = nowSeconds
        )
    }

    fun resetRewardDetailRetry() {
        rewardDetailRetryCount = 0
    }


    // 是否可以重试奖励详情
    fun getRewardCanRetry(): Boolean {
        return if (rewardDetailRetryCount < rewardDetailMaxRetry) {
            Logger.debug("getReward", "getRewardCanRetry: 奖励详情接口 重试次数=====${rewardDetailRetryCount}")
            rewardDetailRetryCount++
            true
        } else {

            Logger.debug("getReward", "getRewardCanRetry:  奖励详情接口重试达到上限")
            // 重置重试计数器
            rewardDetailRetryCount = 0
            false
        }
    }

    fun requestReward() {
        // Does nothing if rewardAdUnit is empty, which leaves any earlier request in place for
        // getReward.
        rewardAdUnit.value?.let {
            rewardRequest.value = RewardRequestBean(it.recordId)
        }
    }

    fun prepareRewardVerify(amount: String, adn: String, transId: String, scene: Int) {
        // 生成请求签名
        val signature = N.s(amount, adn, transId, scene)
        // source is -1 when getAdUnit has not yet stored a rewardType.
        val source = rewardType?.source ?: -1
        val nowSeconds = (System.currentTimeMillis() / 1000).toInt()
        // The arguments are positional: scene, transId, amount, the value returned by N.s, the
        // time in seconds, adn, then source.
        rewardVerifyRequest.value = RewardVerifyRequestBean(
            scene,
            transId,
            amount,
            signature,
            nowSeconds,
            adn,
            source
        )
    }


    // 签到
    fun signIn() {
        viewModelScope.launch {
            Repository.dailySign().onSuccess {
                dailySignResult.value = "success"
            }.onFailure {
                handleDefaultError("dailySign", it)
            }
        }
    }

    // 获取单个激励倍数
    fun singleRewardPower(type: RewardType) {
        viewModelScope.launch {
            rewardTypeLiveData.value = type
            // A null type string is sent as an empty string.
            val requestBean = RewardPowerRequestBean(type = type.type ?: "")
            Repository.rewardPower(requestBean).onSuccess {
                singleRewardPowerResult.value = it
            }.onFailure {
                handleDefaultError("singleRewardPower", it)
            }
        }
    }

    // 获取所有激励倍数
    fun allRewardPower(){
        viewModelScope.launch {
            val requestBean = RewardPowerRequestBean(type = "all")
            Repository.rewardPower(requestBean).onSuccess {
                allRewardPowerResult.value = it
            }.onFailure {
                handleDefaultError("allRewardPower", it)
            }
        }
    }

    // 记录插屏广告展示时间(秒)
    fun updateInterstitialAdTime() {
        lastInterstitialAdTime = System.currentTimeMillis() / 1000
    }

    // 记录激励广告展示时间(秒)
    fun updateRewardAdTime() {
        lastRewardAdTime = System.currentTimeMillis() / 1000
    }

    // 是否可以显示广告
    fun getAdLoadState(isReward: Boolean): AdLoadBean {
        return if (isReward) {
            // Example: last shown at 1000 s and now 1012 s gives elapsed 12, so the ad is not
            // shown and cooldown is 18. If no ad was ever shown, cooldown is a large negative
            // number.
            val rewardElapsed = System.currentTimeMillis() / 1000 - lastRewardAdTime
            // 检查是否需要显示广告(是否超过间隔)
            val showRewardAd = rewardElapsed > adIntervalLimit
            val cooldown = adIntervalLimit - rewardElapsed
            AdLoadBean(showRewardAd, cooldown)
        } else {
            val interstitialElapsed = System.currentTimeMillis() / 1000 - lastInterstitialAdTime
            val showInterstitialAd = interstitialElapsed > adIntervalLimit
            val cooldown = adIntervalLimit - interstitialElapsed
            AdLoadBean(showInterstitialAd, cooldown)
        }
    }

    // 是否需要广告重试
    fun canRetryAdLoad(): Boolean {
        return if (adRetryCount < maxAdRetryCount) {
            adRetryCount++
            true
        } else {
            // 重置重试计数器
            adRetryCount = 0
            false
        }
    }

    private fun resetEnergy() {
        energy.value = 0
    }

    // 获取广告数据
    fun getAdUnit(adLoadType: AdLoadType, pageCode: PageCode, rewardType: RewardType? = rewardTypeLiveData.value) {
        // Returns silently when neither an argument nor rewardTypeLiveData supplies a type, so
        // banner and interstitial loads need a type too.
        if (rewardType == null) {
            return
        }
        // Both fields are stored before the request, so they describe the latest attempt even when
        // it fails.
        this.adLoadType = adLoadType
        this.rewardType = rewardType
        viewModelScope.launch {
            Repository.getAdUnit(adLoadType, pageCode.code).onSuccess {
                // Each ad type writes to its own result field. SplashAd is reported as an error
                // and publishes nothing.
                when (adLoadType) {
                    is BannerAd -> {
                        bannerAdUnit.value = it
                    }

                    is InterstitialFullAd -> {
                        interstitialAdUnit.value = it
                    }

                    is RewardAd -> {
                        rewardAdUnit.value = it
                    }

                    is SplashAd -> {
                        // 启动屏不在这加载
                        handleDefaultError("adUnit", IllegalArgumentException("splashAd shouldn't be here"))
                    }
                }
            }.onFailure {
                loadingState.value = false
                handleDefaultError("adUnit", it)
            }
        }
    }

    // 提交答案请求
    fun getAnswer(answer: String) {
        viewModelScope.launch {
            // With no questions loaded, no answer is sent.
            val currentQuestion = getCurrentQuestion() ?: return@launch
            val requestBean = AnswerRequestBean(
                questionId = currentQuestion.id,
                answer = answer,
                unixTime = (System.currentTimeMillis() / 1000).toString()
            )
            Logger.debug("question", "发送答案:  $requestBean")
            Repository.getAnswer(requestBean).onSuccess {
                answerResult.value = it
            }.onFailure {
                // An AnswerError sets energy to 0, so userEnergyEmpty then returns true.
                if (it is ApiError.AnswerError) {
                    resetEnergy()
                }
                handleDefaultError("answer", it)
            }
        }

    }

}
