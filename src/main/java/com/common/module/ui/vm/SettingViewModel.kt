/*
 * Loads the profile into a LiveData from init, as soon as the view model is created. Calling
 * fetchProfile again reloads it, and a failed load keeps the previous value.
 */
package com.common.module.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.Repository
import com.common.module.logic.bean.ProfileResponseBean
import kotlinx.coroutines.launch

class SettingViewModel : BaseViewModel() {

    val profile = MutableLiveData<ProfileResponseBean>()

    init {
        fetchProfile()
    }

    fun fetchProfile() {
        viewModelScope.launch {
            Repository.getProfile()
                .onSuccess {
                    profile.value = it
                }.onFailure {
                    handleDefaultError("profile", it)
                }
        }
    }

}
