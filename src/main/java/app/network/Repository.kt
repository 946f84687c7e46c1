/*
 * Wraps the app's server calls and local session storage behind one singleton that screens consume
 * as Result values. Each suspend call runs its Api request inside runCatching, so thrown errors,
 * and null replies hit by !!, become failures instead of exceptions. Login, WeChat auth and token
 * refresh pass the returned user bean through saveUserInfo, which fills AppConfig, UserCache and
 * UserIdProvider, and then publish it on a shared observable. The token, refresh token and login
 * getters read back from UserIdProvider. Several requests are sent through the bean's own encode
 * step, and the ad unit and answer replies are turned back into typed beans with aesDecode.
 */
package app.network

import android.util.Log
import com.common.module.logic.bean.AdLoadType
import com.common.module.logic.bean.AdPlatform
import com.common.module.logic.bean.AdUnitRequestBean
import com.common.module.logic.bean.AdUnitResponseBean
import com.common.module.logic.bean.AnswerRequestBean
import com.common.module.logic.bean.AnswerResponseBean
import com.common.module.logic.bean.ApplyRequestBean
import com.common.module.logic.bean.ApplyResponseBean
import com.common.module.logic.bean.Coin
import com.common.module.logic.bean.CoinsRequestBean
import com.common.module.logic.bean.EncryptDataResponseBean
import com.common.module.logic.bean.GUserInfoId
import com.common.module.logic.bean.ImgCodeResponseBean
import com.common.module.logic.bean.NewReleaseResponseBean
import com.common.module.logic.bean.PickResponseBean
import com.common.module.logic.bean.PrivacyResponseBean
import com.common.module.logic.bean.ProfileResponseBean
import com.common.module.logic.bean.QuestionListResponseBean
import com.common.module.logic.bean.Record
import com.common.module.logic.bean.RecordRequestBean
import com.common.module.logic.bean.RefreshTokenRequestBean
import com.common.module.logic.bean.RegisterRequestBean
import com.common.module.logic.bean.ReportRequestBean
import com.common.module.logic.bean.RewardAcceptRequestEncodeBean
import com.common.module.logic.bean.RewardAcceptResponseBean
import com.common.module.logic.bean.RewardPowerRequestBean
import com.common.module.logic.bean.RewardPowerResponseBean
import com.common.module.logic.bean.RewardRequestBean
import com.common.module.logic.bean.RewardResponseBean
import com.common.module.logic.bean.RewardVerifyRequestBean
import com.common.module.logic.bean.SmsCodeRequestBean
import com.common.module.logic.bean.SmsCodeResponseBean
import com.common.module.logic.bean.StatisticsResponseBean
import com.common.module.logic.bean.Task
import com.common.module.logic.bean.TransferRequestBean
import com.common.module.logic.bean.TransferResponseBean
import com.common.module.logic.bean.UserInfoResponseBean
import com.common.module.logic.bean.UserInitResponseBean
import com.common.module.logic.bean.UserLoginRequestBean
import com.common.module.logic.bean.VerificationRequestBean
import com.common.module.logic.bean.WechatLoginRequest
import com.common.module.logic.bean.aesDecode
import com.kunminx.architecture.domain.message.MutableResult
import config.AppConfig
import util.HashUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.UserCache
import storage.UserIdProvider
import storage.UserInfoStore
import app.report.AesCipher
import app.report.ErrorState
import app.report.Logger

object Repository {

    /**
     * Runs once, when the object is first accessed, so the property is set before any of its
     * methods run.
     */
    init {
        System.setProperty("quz.ac", "u8c1ud")
    }

    /**
     * Only written by setInitialized and read by isInitialized; no other method in this object
     * checks it.
     */
    private var initialized: Boolean = false

    /**
     * Receives the user bean after login, WeChat auth or refresh; registerAccount returns its bean
     * without saving or publishing it.
     */
    private val userInfoLiveData = MutableResult<UserInfoResponseBean>()

    suspend fun getProfile(): Result<ProfileResponseBean> {
        // runCatching turns the NullPointerException from !! on an empty reply into a failed
        // Result, the same pattern used by the other calls with !!.
        return runCatching {
            Api.profile()!!
        }
    }

    suspend fun getRecords(recordRequestBean: RecordRequestBean): Result<List<Record>> {
        return runCatching {
            Api.records(recordRequestBean)!!.list
        }
    }

    suspend fun refreshUserInfo(): Result<Unit> {
        return runCatching {
            Logger.debug(
                "TAG",
                "refreshUserInfo:刷新token "
            )
            // The refresh token is read from UserIdProvider, where the last saveUserInfo call
            // stored it.
            val refreshTokenRequestBean =
                RefreshTokenRequestBean(getRefreshToken())
            val userInfo = Api.refreshToken(refreshTokenRequestBean)!!
            // Storage is updated before the value is published, so an observer that calls getToken
            // on the new value already sees the new token.
            saveUserInfo(userInfo)
            userInfoLiveData.setValue(userInfo)
        }
    }

    suspend fun registerAccount(registerRequestBean: RegisterRequestBean): Result<UserInfoResponseBean> {
        return runCatching {
            Api.register(registerRequestBean)!!
        }
    }

    suspend fun report(reportRequestBean: ReportRequestBean): Any {
        return runCatching {
            Api.report(reportRequestBean)
        }
    }

    suspend fun reward(rewardRequestBean: RewardRequestBean): Result<RewardResponseBean> {
        return runCatching {
            Api.reward(rewardRequestBean)
        }
    }

    suspend fun rewardAccept(bean: RewardAcceptRequestEncodeBean?): Result<RewardAcceptResponseBean> {
        return runCatching {
            // A null bean fails at !! before any request is sent; the payload goes out in its
            // encoded form, like rewardVerify, getAdUnit and getAnswer.
            val requestEncodeBean = bean!!.encode(bean)
            Api.rewardAccept(requestEncodeBean)
        }
    }

    suspend fun rewardPower(rewardPowerRequestBean: RewardPowerRequestBean): Result<RewardPowerResponseBean> {
        return runCatching {
            Api.rewardPower(rewardPowerRequestBean)
        }
    }

    suspend fun rewardVerify(bean: RewardVerifyRequestBean): Result<EncryptDataResponseBean> {
        return runCatching {
            Log.d("TAG", "rewardVerify: rewardVerifyRequestBean===$bean")
            val requestEncodeBean = bean.encode(bean)
            Api.rewardVerify(requestEncodeBean)
        }
    }

    /**
     * Writes to UserIdProvider only; adConfigurationHasChange compares against AppConfig, not this
     * store.
     */
    fun saveAdnUnion(adn: String) {
        UserIdProvider.adnUnion = adn
    }

    fun saveAppId(appId: String) {
        UserIdProvider.appId = appId
    }

    private fun saveImeiToStore(imei: String) {
        UserIdProvider.imei = imei
    }

    private fun saveOaidToStore(oaid: String) {
        UserIdProvider.oaid = oaid
    }

    /**
     * Token and user id go to AppConfig, the whole bean goes to UserCache for getUserInfo, and
     * token, avatar, refresh token and id are mirrored into UserIdProvider, which getToken,
     * getRefreshToken and isLoggedIn read.
     */
    fun saveUserInfo(userInfoResponseBean: UserInfoResponseBean) {
        AppConfig.setToken(userInfoResponseBean.tokenInfo.token)
        AppConfig.setUserId(userInfoResponseBean.userInfo.userId)
        UserCache.saveUser(userInfoResponseBean)
        UserIdProvider.token = userInfoResponseBean.tokenInfo.token
        UserIdProvider.avatar = userInfoResponseBean.userInfo.avatar
        UserIdProvider.refreshToken = userInfoResponseBean.tokenInfo.refreshToken
        UserIdProvider.userId = userInfoResponseBean.userInfo.userId
    }

    fun setInitialized(initialized: Boolean) {
        Repository.initialized = initialized
    }

    /**
     * Uses UserIdProvider.clear(); clearUserData calls clearUser() on the same provider, and
     * clearAccount works on UserCache instead.
     */
    fun clearSession() {
        UserIdProvider.clear()
    }

    fun saveUserPhone(phone: String) {
        UserIdProvider.phone = phone
    }

    suspend fun dailySign(): Result<Any> {
        return runCatching {
            Api.signIn()
        }
    }

    suspend fun verification(verificationRequestBean: VerificationRequestBean): Result<Any> {
        return runCatching {
            Api.verification(verificationRequestBean)
        }
    }

    suspend fun userLogin(userLoginRequestBean: UserLoginRequestBean): Result<Unit> {
        return runCatching {
            // The session is saved before the phone is processed.
            val login = Api.userLogin(userLoginRequestBean)!!
            saveUserInfo(login)
            // Stores a masked phone plus its MD5: for 13812345678 the text is 138****5678, a
            // colon, then the hash of the full number. replaceRange needs at least 7 characters,
            // otherwise it throws and the Result fails after saveUserInfo has already run.
            saveUserPhone(
                userLoginRequestBean.phone
                    .replaceRange(3, 7, "****")
                    .toString() + ":" + HashUtil.md5(userLoginRequestBean.phone)
            )
            userInfoLiveData.setValue(login)
        }
    }

    suspend fun wxAppAuth(request: WechatLoginRequest): Result<Unit> {
        return runCatching {
            val login = Api.wxAppAuth(request)!!
            saveUserInfo(login)
            userInfoLiveData.setValue(login)
        }
    }

    /**
     * Compares against the values held in AppConfig; appId is compared as text, so 42 matches a
     * stored "42" but not "042".
     */
    fun adConfigurationHasChange(adnUnion: String, appId: Int): Boolean {
        Logger.debug("AdUnit", "adConfigurationHasChange:  adnUnion===$adnUnion,appId===$appId")
        return adnUnion != AppConfig.getAdnUnion() || appId.toString() != AppConfig.getAppId()
    }

    suspend fun getAdUnit(
        adLoadType: AdLoadType,
        positionId: String
    ): Result<AdUnitResponseBean> {
        return runCatching {
            // Epoch seconds truncated to Int, for example 1234567 ms becomes 1234.
            val serverTime = (System.currentTimeMillis() / 1000).toInt()
            val adUnitRequestBean = AdUnitRequestBean(adLoadType.adType, positionId, serverTime)
            val requestEncodeBean = adUnitRequestBean.encode(adUnitRequestBean)
            val adUnit = Api.adUnit(requestEncodeBean)!!
            // The reply is decrypted into the bean before its fields are checked.
            val decode = aesDecode(adUnit, AdUnitResponseBean::class.java)
            // A missing adnUnion counts as the Gromore platform, both for this check and for the
            // value saved below.
            if (adConfigurationHasChange(
                    decode.adnUnion ?: AdPlatform.Gromore.platform, decode.appId
                )
            ) {
                // Store the new ad configuration and fail this request
                saveAdnUnion(decode.adnUnion ?: AdPlatform.Gromore.platform)
                saveAppId(decode.appId.toString())
                // The caller gets a failed Result carrying ErrorState.Empty; a later call runs the
                // comparison against AppConfig again.
                throw ErrorState.Empty
            } else {
                decode
            }
        }
    }

    suspend fun apply(applyRequestBean: ApplyRequestBean): Result<ApplyResponseBean> {
        return runCatching {
            Api.apply(applyRequestBean)!!
        }
    }

    suspend fun coins(coinsRequestBean: CoinsRequestBean): Result<ArrayList<Coin>> {
        return runCatching {
            Api.coins(coinsRequestBean)!!.list
        }
    }

    suspend fun getDailyTasks(): Result<List<Task>> {
        return runCatching {
            Api.dailyTasks()!!.taskList
        }
    }

    /**
     * Not suspend, so it runs on the caller's thread; any exception from UserCache becomes a
     * failed Result.
     */
    fun clearAccount(): Result<Unit> {
        return runCatching {
            UserCache.clearAccount()
        }
    }

    suspend fun getAnswer(answerRequestBean: AnswerRequestBean): Result<AnswerResponseBean> {
        return runCatching {
            // Encoded like the ad unit request and decoded with aesDecode; a null reply fails at
            // !!.
            val requestEncodeBean = answerRequestBean.encode(answerRequestBean)
            aesDecode(Api.answer(requestEncodeBean)!!, AnswerResponseBean::class.java)
        }
    }

    fun getUserInfo(): UserInfoResponseBean? {
        return UserCache.user()
    }

    suspend fun getImgCode(): Result<ImgCodeResponseBean> {
        return runCatching {
            Api.imgCode()!!
        }
    }

    suspend fun getQuestionList(): Result<QuestionListResponseBean> {
        return runCatching {
            Api.questionList()!!
        }
    }

    /**
     * Reads UserIdProvider, which saveUserInfo fills after login, WeChat auth or refresh.
     */
    fun getToken(): String {
        return UserIdProvider.token()
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    suspend fun getSettingBaseData(): Result<Unit> {
        return runCatching {
            // Store reads and decryption run on the IO dispatcher rather than the caller's.
            withContext(Dispatchers.IO) {
                // Runs only when getInitFlag returns exactly "0"; any other value leaves this as a
                // successful call that does nothing.
                if (AppConfig.getInitFlag() == "0") {
                    // A null list skips the loop, entries whose id is neither Imei nor Oaid are
                    // ignored, and each match is decrypted and then written to both AppConfig and
                    // UserIdProvider.
                    UserInfoStore.userInfos()?.forEach {
                        when (it.id) {
                            GUserInfoId.Imei.id -> {
                                val decryptContent = AesCipher.decryptContent(it.value)
                                AppConfig.setImei(decryptContent)
                                saveImeiToStore(decryptContent)
                            }

                            GUserInfoId.Oaid.id -> {
                                val decryptContent = AesCipher.decryptContent(it.value)
                                AppConfig.setOaid(decryptContent)
                                saveOaidToStore(decryptContent)
                            }
                        }
                    }
                }
            }
        }
    }

    suspend fun getSmsCode(smsCodeRequestBean: SmsCodeRequestBean): Result<SmsCodeResponseBean> {
        return runCatching {
            Api.smsCode(smsCodeRequestBean)!!
        }
    }

    fun isLoggedIn(): Boolean {
        return UserIdProvider.isLoggedIn()
    }

    fun getRefreshToken(): String {
        return UserIdProvider.refreshToken()
    }

    fun getUserInfoLiveData(): MutableResult<UserInfoResponseBean> {
        return userInfoLiveData
    }

    fun getUserPhone(): String {
        return UserIdProvider.phone
    }

    suspend fun initUserData(): Result<UserInitResponseBean> {
        return runCatching {
            Api.initUser()!!
        }
    }

    suspend fun getNewRelease(): Result<NewReleaseResponseBean> {
        return runCatching {
            // Built locally with fixed values; no request is made, so this Result always succeeds.
            NewReleaseResponseBean("", "", 3, "", "", 0)
        }
    }

    fun clearUserData() {
        UserIdProvider.clearUser()
    }

    suspend fun performUserTransfer(
        transferCode: String,
        amount: Float
    ): Result<TransferResponseBean> {
        return runCatching {
            // The third field is 1 here and 2 in submitUserTransfer; otherwise the two requests
            // are built the same way.
            val transferRequestBean = TransferRequestBean(transferCode, amount, 1)
            Api.transfer(transferRequestBean)
        }
    }

    suspend fun pick(): Result<PickResponseBean> {
        return runCatching {
            Api.pick()!!
        }
    }

    suspend fun privacy(): Result<PrivacyResponseBean> {
        return runCatching {
            Api.privacy()
        }
    }

    suspend fun submitUserTransfer(
        transferCode: String,
        amount: Float
    ): Result<TransferResponseBean> {
        return runCatching {
            val transferRequestBean = TransferRequestBean(transferCode, amount, 2)
            Api.transfer(transferRequestBean)
        }
    }

    suspend fun getStatistics(): Result<StatisticsResponseBean> {
        return runCatching {
            Api.statistics()!!
        }
    }
}
