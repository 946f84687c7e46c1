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


    /**
     * The balance is fetched once on creation; submit refreshes it again.
     */
    init{
        getProfile()
    }

    /**
     * Clear after the result is handled, or a new observer is handed the old result again.
     */
    fun clearTransferResult() {

            transferResult.value = null

    }

    fun getProfile() {
        viewModelScope.launch {
            val async = Repository.getProfile()
            async.onSuccess {
                goldTotal.value = it.property.goldTotal
            }
            async.onFailure {
                handleDefaultError("profile", it)
            }
        }
    }

    /**
     * Only produces a response for confirmation; nothing is transferred until submit is called
     * with it.
     */
    fun perform(userCode: String, amount: Float) {
        viewModelScope.launch {
            val async = Repository.performUserTransfer(userCode, amount)
            async.onSuccess {
                transferResult.value = it
            }
            async.onFailure {
                handleDefaultError("performUserTransfer", it, R.string.toast_request_fail_retry)
            }
        }
    }

    fun submit(info: TransferResponseBean) {
        viewModelScope.launch {
            // Uses the code and amount from the confirmed response, not the raw user input.
            val async = Repository.submitUserTransfer(info.userCode, info.amount)
            async.onSuccess {
                showToast(R.string.toast_transfer_success)
                getProfile()
                // Marked only after a successful submit.
                Repository.setInitialized(true)
            }
            async.onFailure {
                handleDefaultError("submitUserTransfer", it, R.string.toast_request_fail_retry)
            }
        }
    }
}
