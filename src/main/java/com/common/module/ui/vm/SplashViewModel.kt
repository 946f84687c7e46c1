/*
 * Backs the splash screen by loading the splash ad unit, checking for a new release, and exposing
 * login state and user info. Ad loading and update checks run in viewModelScope coroutines and
 * publish into observable holders. Login checks, cached user info and session clearing call
 * Repository directly on the caller's thread. A failed update check falls back to publishing the
 * cached user info.
 */
package com.common.module.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.ApiError
import app.network.Repository
import app.report.ErrorState
import com.common.module.logic.bean.AdLoadType
import com.common.module.logic.bean.AdUnitResponseBean
import com.common.module.logic.bean.NewReleaseResponseBean
import com.common.module.logic.bean.PageCode
import com.common.module.logic.bean.ScreenOpen
import com.common.module.logic.bean.SplashAd
import com.common.module.logic.bean.UserInfoResponseBean
import com.kunminx.architecture.domain.message.MutableResult
import kotlinx.coroutines.launch
import defaults.ErrorDefaults

class SplashViewModel : BaseViewModel() {

    /**
     * This holder is taken from Repository rather than created here.
     */
    val userInfo: MutableResult<UserInfoResponseBean> = Repository.getUserInfoLiveData()
    val userInfoLiveData = MutableLiveData<UserInfoResponseBean>()
    val releaseInfo = MutableLiveData<NewReleaseResponseBean>()
    val adUnit = MutableResult< AdUnitResponseBean>()

    fun loadAd(adLoadType: AdLoadType = SplashAd, pageCode: PageCode = ScreenOpen) {
        viewModelScope.launch {
            // The position sent to Repository is the page's code. By default that is the
            // ScreenOpen page with the SplashAd type.
            val position = pageCode.code
            Repository.getAdUnit(adLoadType, position)
                .onSuccess {
                    // Only splash ads are published. Any other type leaves adUnit unchanged and is
                    // reported as an error instead.
                    if (adLoadType is SplashAd) {
                        adUnit.value = it
                    } else {
                        handleDefaultError("adUnit", IllegalArgumentException("${SplashViewModel::class.java.simpleName}: other ad shouldn't be here"))
                    }
                }.onFailure {
                    // Network, server and empty errors are only reported; any other error also gets a fallback ad unit
                    if (!(it is ApiError.NetworkError || it is ApiError.ServerError || it is ErrorState.Empty)) {
                        // The fallback uses empty strings, zero, and the default error code and
                        // message, so observers still receive a value.
                        adUnit.value = AdUnitResponseBean("", 0, "", ErrorDefaults.code().toInt(), ErrorDefaults.message())
                    }
                    handleDefaultError("adUnit", it)
                }
        }
    }

    fun checkAppUpdate() {
        viewModelScope.launch {
            Repository.getNewRelease()
                .onSuccess {
                    releaseInfo.value = it
                }.onFailure {
                    // Only a failure loads the cached user info. On success, only releaseInfo
                    // changes.
                    loadCachedUserInfo()
                }
        }
    }

    fun isLoggedIn(): Boolean = Repository.isLoggedIn()

    fun loadCachedUserInfo() {
        // This is a synchronous assignment to LiveData.value, so it must run on the main thread.
        userInfoLiveData.value = Repository.getUserInfo()
    }

    fun refreshUserInfo() {
        viewModelScope.launch {
            // The result is not handled here, so failures are not passed to handleDefaultError.
            Repository.refreshUserInfo()
        }
    }

    fun clearSession() {
        Repository.clearSession()
    }

}
