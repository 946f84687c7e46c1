package com.common.module.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.module.logic.bean.UserInfoResponseBean
import com.kunminx.architecture.domain.message.MutableResult
import app.network.Repository
import kotlinx.coroutines.launch

class UserInfoViewModel: BaseViewModel() {
    val userInfo: MutableResult<UserInfoResponseBean> = Repository.getUserInfoLiveData()
    val settingValue: MutableLiveData<String> = MutableLiveData()

    fun loadSettingBaseData() {
        viewModelScope.launch {
            // The return value of getSettingBaseData is not used here.
            Repository.getSettingBaseData()
        }
    }

    fun refreshSettingValue() {
        // This reads the refresh token once, at call time. Later changes appear only after another
        // refresh.
        settingValue.value = Repository.getRefreshToken()
    }
}
