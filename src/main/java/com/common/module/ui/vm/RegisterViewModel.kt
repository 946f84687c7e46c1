/*
 * Drives a three-step sign-up: fetch an image captcha, send an SMS code using that captcha's key,
 * then register with the SMS key. Each step launches a coroutine in viewModelScope and calls
 * Repository. On success it posts the result into a LiveData that the next step reads, so the
 * steps only work in that order. Failures go to handleDefaultError.
 */
package com.common.module.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.ApiError
import app.network.Repository
import com.common.module.logic.bean.ImgCodeResponseBean
import com.common.module.logic.bean.RegisterRequestBean
import com.common.module.logic.bean.SmsCodeRequestBean
import com.common.module.logic.bean.SmsCodeResponseBean
import com.common.module.logic.bean.UserInfoResponseBean
import kotlinx.coroutines.launch

class RegisterViewModel : BaseViewModel() {

    /**
     * Holds the latest captcha. Its captKey is what sendSmsCode pairs with the user's typed
     * answer.
     */
    val imgCode = MutableLiveData<ImgCodeResponseBean>()
    /**
     * Starts false, becomes true once an image code has loaded, and goes back to false after a
     * failed fetch.
     */
    val codeLoading = MutableLiveData<Boolean>(false)
    val smsCode = MutableLiveData<SmsCodeResponseBean>()
    val userInfo = MutableLiveData<UserInfoResponseBean>()

    fun fetchImgCode() {
        viewModelScope.launch {
            Repository.getImgCode()
                .onSuccess {
                    imgCode.value = it
                    codeLoading.value = true
                }.onFailure {
                    codeLoading.value = false
                    handleDefaultError("imgCode", it)
                }
        }
    }

    fun sendSmsCode(phoneNum: String, imgCode: String) {
        // The parameter shadows the property, hence this.imgCode. If no captcha has been fetched
        // yet, the call returns without sending or reporting anything.
        val img = this.imgCode.value ?: return
        val requestBean = SmsCodeRequestBean(
            phone = phoneNum,
            captKey = img.captKey,
            captcha = imgCode,
        )
        viewModelScope.launch {
            Repository.getSmsCode(requestBean)
                .onSuccess {
                    smsCode.value = it
                }.onFailure {
                    // A rejected captcha needs a fresh image code
                    if (it is ApiError.CaptchaRequiredError) {
                        fetchImgCode()
                    }
                    // The error is still reported even after a new captcha fetch has been started.
                    handleDefaultError("register", it)
                }
        }
    }

    fun registerAccount(phoneNum: String, password: String, verificationCode: String, inviteCode: String) {
        viewModelScope.launch {
            // Without an earlier successful sendSmsCode there is no smsKey, so the coroutine ends
            // silently.
            val sms = smsCode.value ?: return@launch
            val requestBean = RegisterRequestBean(
                phone = phoneNum,
                password = password,
                smsKey = sms.smsKey,
                smsCode = verificationCode,
                inviteCode = inviteCode
            )
            Repository.registerAccount(requestBean)
                .onSuccess {
                    userInfo.value = it
                }.onFailure {
                    handleDefaultError("register", it)
                }
        }
    }
}
