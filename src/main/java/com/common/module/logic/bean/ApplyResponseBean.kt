package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * 新建的提现记录 id 与状态
 */
data class ApplyResponseBean(
    val id: Int,
    @SerializedName("status_text")
    val statusText: String,
)
