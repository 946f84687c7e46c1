/*
 * Loads the privacy content on request and publishes it through a public mutable LiveData. On
 * failure the value is left as it was and the error goes to the shared handler.
 */
package com.common.module.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.Repository
import com.common.module.logic.bean.PrivacyResponseBean
import kotlinx.coroutines.launch

class PrivacyViewModel : BaseViewModel() {

    val privacy = MutableLiveData<PrivacyResponseBean>()

    fun loadPrivacy() {
        viewModelScope.launch {
            Repository.privacy().onSuccess {
                privacy.value = it
            }.onFailure {
                handleDefaultError("privacy", it)
            }
        }
    }
}
