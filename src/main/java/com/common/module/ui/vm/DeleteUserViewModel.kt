/*
 * Deletes the account through Repository.clearAccount on the calling thread and reports true or
 * false through deleteResult.
 */
package com.common.module.ui.vm

import app.network.Repository

class DeleteUserViewModel : BaseViewModel() {
    val deleteResult = androidx.lifecycle.MutableLiveData<Boolean>()

    fun deleteUser() {
        val result = Repository.clearAccount()
        if (result.isSuccess) {
            deleteResult.value = true
        }
        if (result.isFailure) {
            deleteResult.value = false
        }
    }
}
