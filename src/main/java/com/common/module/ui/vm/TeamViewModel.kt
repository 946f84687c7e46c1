/*
 * Loads the signed-in user's profile as soon as the view model is created and publishes the user
 * code. Statistics and the banner ad unit load only when a caller asks for them. Each loader runs
 * in a viewModelScope coroutine and puts a successful Repository result into its observable
 * holder. Any failure goes to handleDefaultError, tagged with the name of the request. shouldRetry
 * is a separate counter that callers can check, and none of the loaders here use it.
 */
package com.common.module.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.module.logic.bean.AdLoadType
import com.common.module.logic.bean.AdUnitResponseBean
import com.common.module.logic.bean.BannerAd
import com.common.module.logic.bean.PageCode
import com.common.module.logic.bean.ProfileResponseBean
import com.common.module.logic.bean.StatisticsResponseBean
import com.common.module.logic.bean.Team
import com.kunminx.architecture.domain.message.MutableResult
import app.network.Repository
import kotlinx.coroutines.launch

class TeamViewModel : BaseViewModel() {

    val statistics: MutableLiveData<StatisticsResponseBean> = MutableLiveData()
    val userCode: MutableLiveData<String> = MutableLiveData()

    /**
     * Counts the true answers shouldRetry has given in a row, and goes back to 0 once maxRetry is
     * reached.
     */
    private var retryCount = 0

    /**
     * Starts the profile request at construction, so userCode can fill in without the screen
     * asking for it.
     */
    init {
        loadProfile()
    }

    val adUnit: MutableResult<AdUnitResponseBean> = MutableResult()
    private val maxRetry = 1

    /**
     * With maxRetry 1 the answers alternate. The first call moves retryCount from 0 to 1 and
     * returns true. The second finds 1 not below 1, resets it to 0 and returns false, so the third
     * returns true again.
     */
    fun shouldRetry(): Boolean {
        return if (retryCount < maxRetry) {
            retryCount++
            true
        } else {
            retryCount = 0
            false
        }
    }

    fun loadAdUnit(
        adLoadType: AdLoadType,
        pageCode: PageCode = Team
    ) {
        viewModelScope.launch {
            val result = Repository.getAdUnit(adLoadType, pageCode.code)

            if (result.isSuccess) {
                val adUnitResponseBean: AdUnitResponseBean = result.getOrThrow()
                // Only a BannerAd result is published. Any other load type is reported as an error
                // under the adUnit tag, and adUnit keeps its old value.
                when (adLoadType) {
                    is BannerAd -> adUnit.value = adUnitResponseBean
                    else -> handleDefaultError(
                        "adUnit",
                        IllegalArgumentException(" ${this@TeamViewModel::class.java.simpleName}: other ad shouldn't be here")
                    )
                }
            }

            result.onFailure { throwable ->
                handleDefaultError("adUnit", throwable)
            }
        }
    }

    fun loadProfile() {
        viewModelScope.launch {
            val result = Repository.getProfile()

            if (result.isSuccess) {
                val profileResponseBean: ProfileResponseBean = result.getOrThrow()
                // Only the user code is kept from the profile response.
                userCode.value = profileResponseBean.userInfo.userCode
            }

            result.onFailure { throwable ->
                handleDefaultError("profile", throwable)
            }
        }

    }

    fun loadStatistics() {
        viewModelScope.launch {
            val result = Repository.getStatistics()

            if (result.isSuccess) {
                val statisticsResponseBean: StatisticsResponseBean = result.getOrThrow()
                statistics.value = statisticsResponseBean
            }

            result.onFailure { throwable ->
                handleDefaultError("statistics", throwable)
            }
        }
    }
}
