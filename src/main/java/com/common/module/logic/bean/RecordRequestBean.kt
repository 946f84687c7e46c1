package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * page 从 1 开始
 */
data class RecordRequestBean(
    val page: Int,
    @SerializedName("page_size")
    val pageSize: Int,
)
