package com.common.module.logic.bean

/**
 * 提现收款人：姓名和支付宝账号
 */
data class WithdrawUserInfo(
    val name: String,
    val account: String,
)
