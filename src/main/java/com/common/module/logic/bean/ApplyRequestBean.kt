package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * 提现申请，coinAmount 为 Coin.amounts 中选中的数量
 */
data class ApplyRequestBean(
    @SerializedName("coin_key")
    val coinKey: String,
    @SerializedName("coin_amount")
    val coinAmount: String,
    @SerializedName("real_name")
    val realName: String,
    @SerializedName("alipay_account")
    val alipayAccount: String,
)
