/*
 * Loads the profile when the view model is created and publishes the user's code. It then renders
 * the profile's share link as a 400×400 QR bitmap and publishes it as a Result. The bitmap is
 * freed when the view model is cleared.
 */
package com.common.module.ui.vm

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.Repository
import com.kunminx.architecture.domain.message.MutableResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

class InviteFriendsViewModel : BaseViewModel() {
    private val qrResult = MutableResult<Result<Bitmap>>()
    private val inviteCode = MutableLiveData<String>()

    init {
        loadProfile()
    }

    fun loadProfile() {
        viewModelScope.launch {
            Repository.getProfile()
                .onSuccess {
                    inviteCode.value = it.userInfo.userCode

                    loadQrImg(it.share.link)
                }
                .onFailure {
                    handleDefaultError("profile", it)
                }
        }
    }

    fun getQrResult(): MutableResult<Result<Bitmap>> = qrResult
    fun getInviteCode(): MutableLiveData<String> = inviteCode

    fun loadQrImg(content: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Encoding runs on the IO dispatcher, so the result is posted rather than set.
            // runCatching turns an encoder exception into a failed Result that observers receive.
            qrResult.postValue(runCatching {
                BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, 400, 400)
            })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only a successfully encoded bitmap is recycled. A failed or never-posted result leaves
        // nothing to free.
        qrResult.value?.getOrNull()?.recycle()
    }
}
