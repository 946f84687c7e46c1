/*
 * Fetches an image captcha and checks the code the user types against it. verify sends that code
 * together with the captKey of the image loaded last. loadImgCode must therefore have succeeded
 * before verify can send anything. imgCodeReady tells observers whether an image was loaded.
 * verificationResult only ever receives true, and failures go to handleDefaultError.
 */
package com.common.module.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.module.logic.bean.ImgCodeResponseBean
import com.common.module.logic.bean.VerificationRequestBean
import app.network.ApiError
import app.network.Repository
import kotlinx.coroutines.launch

class VerificationViewModel : BaseViewModel() {
    val imgCode: MutableLiveData<ImgCodeResponseBean> = MutableLiveData()
    val imgCodeReady = MutableLiveData(false)
    val verificationResult: MutableLiveData<Boolean> = MutableLiveData()

    fun loadImgCode() {
        viewModelScope.launch {
            val result = Repository.getImgCode()

            if (result.isSuccess) {
                val imgCodeResponseBean: ImgCodeResponseBean = result.getOrThrow()
                imgCode.value = imgCodeResponseBean
                imgCodeReady.value = true
            }

            result.onFailure { throwable ->
                imgCodeReady.value = false
                handleDefaultError("imgCode", throwable)
            }
        }
    }

    fun verify(
        imgCode: String
    ) {
        viewModelScope.launch {
            // With no captcha loaded yet, the coroutine ends here before any request, and nothing
            // is reported.
            val verificationRequestBean = VerificationRequestBean(
                this@VerificationViewModel.imgCode.value?.captKey ?: return@launch,
                imgCode
            )
            val result = Repository.verification(verificationRequestBean)
            if (result.isSuccess) {
                verificationResult.value = true
            }

            // When the server demands a captcha, a fresh image is requested in its own coroutine,
            // and the error is still passed on below.
            result.onFailure { throwable ->
                when (throwable) {
                    is ApiError.CaptchaRequiredError -> loadImgCode()
                    else -> Unit
                }

                handleDefaultError("verification", throwable)
            }
        }
    }
}
