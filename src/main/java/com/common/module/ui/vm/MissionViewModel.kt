/*
 * Fetches the daily task list on request and exposes it read-only as taskList, backed by a private
 * mutable LiveData. On failure the previous list stays and the error goes to the shared handler
 * under "mission".
 */
package com.common.module.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.Repository
import com.common.module.logic.bean.Task
import kotlinx.coroutines.launch

class MissionViewModel : BaseViewModel() {
    private val tasks = MutableLiveData<List<Task>>()
    val taskList: LiveData<List<Task>> = tasks
    fun loadMissionList() {
        viewModelScope.launch {
            Repository.getDailyTasks()
                .onSuccess {
                    tasks.value = it
                }
                .onFailure {
                    handleDefaultError("mission", it)
                }
        }
    }
}
