package com.common.module.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.module.logic.bean.Record
import com.common.module.logic.bean.RecordRequestBean
import app.network.Repository
import kotlinx.coroutines.launch

class WithdrawRecordsViewModel : BaseViewModel() {

    /**
     * The value 0 means no page has been requested yet, so the first loadMoreRecords asks for page
     * 1.
     */
    var pageNum = 0
        private set
    private val pageSize = 15

    val records: MutableLiveData<List<Record>> = MutableLiveData()

    val recordList = ArrayList<Record>()

    fun loadMoreRecords() {
        viewModelScope.launch {
            // pageNum advances before the request and goes back if the request fails, so the same
            // page is asked for again.
            pageNum++
            val recordRequestBean = RecordRequestBean(pageNum, pageSize)
            val result = Repository.getRecords(recordRequestBean)
            if (result.isSuccess) {
                val page: List<Record> = result.getOrThrow()
                recordList.addAll(page)
                // records receives only the latest page, while recordList accumulates. After two
                // full pages, records holds 15 items and recordList holds 30.
                records.value = page
            }

            result.onFailure { throwable ->
                pageNum--
                handleDefaultError("records", throwable)
            }
        }
    }

    fun refreshRecords() {
        viewModelScope.launch {
            val recordRequestBean = RecordRequestBean(1, pageSize)
            val result = Repository.getRecords(recordRequestBean)
            if (result.isSuccess) {
                val page: List<Record> = result.getOrThrow()
                // The list and page are reset only after a successful refresh, so a failed refresh
                // keeps the old items and the page they reach.
                pageNum = 1
                recordList.clear()
                recordList.addAll(page)
                records.value = page
            }

            result.onFailure { throwable ->
                handleDefaultError("records", throwable)
            }
        }
    }
}
