package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * step 1 只查询对方并返回确认信息，step 2 执行转账
 */
data class TransferRequestBean(
    @SerializedName("user_code")
    val userCode: String,
    val amount: Float,
    val step: Int,
)
