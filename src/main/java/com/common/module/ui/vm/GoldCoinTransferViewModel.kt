/*
 * Holds a gold-coin transfer screen's state: the balance in goldTotal and the pending transfer in
 * transferResult. The balance is loaded at creation and again after each successful submit.
 * perform sends a user code and amount and stores the returned bean. submit sends a bean's user
 * code and amount to complete the transfer. Failures go to handleDefaultError, with a retry toast
 * for the two transfer calls.
 */
package com.common.module.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.module.logic.bean.TransferResponseBean
import com.question.spring.R
import kotlinx.coroutines.launch
import app.network.Repository

class GoldCoinTransferViewModel : BaseViewModel() {
    val goldTotal = MutableLiveData<String>()
    val transferResult = MutableLiveData<TransferResponseBean?>()


    init{
        getProfile()
    }

    /**
     * Null tells observers that no transfer bean is pending, which is why transferResult is
     * nullable.
     */
    fun clearTransferResult() {

            transferResult.value = null

    }

    fun getProfile() {
        viewModelScope.launch {
            val result = Repository.getProfile()
            result.onSuccess {
                goldTotal.value = it.property.goldTotal
            }
            result.onFailure {
                handleDefaultError("profile", it)
            }
        }
    }

    fun perform(userCode: String, amount: Float) {
        viewModelScope.launch {
            val result = Repository.performUserTransfer(userCode, amount)
            result.onSuccess {
                transferResult.value = it
            }
            result.onFailure {
                handleDefaultError("performUserTransfer", it, R.string.toast_request_fail_retry)
            }
        }
    }

    /**
     * Takes a bean such as the one perform stored, so it is normally called after perform.
     */
    fun submit(info: TransferResponseBean) {
        viewModelScope.launch {
            val result = Repository.submitUserTransfer(info.userCode, info.amount)
            result.onSuccess {
                showToast(R.string.toast_transfer_success)
                getProfile()
                // Runs only after a successful submit, following the balance reload being started.
                Repository.setInitialized(true)
            }
            result.onFailure {
                handleDefaultError("submitUserTransfer", it, R.string.toast_request_fail_retry)
            }
        }
    }
}
