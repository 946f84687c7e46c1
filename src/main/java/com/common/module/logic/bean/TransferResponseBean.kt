/*
 * Holds the checked recipient and amount that the transfer screen shows and later submits.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

data class TransferResponseBean(
    @SerializedName("user_code")
    val userCode: String,
    val nickname: String,
    val amount: Float,
)
