package com.common.module.logic.bean

/**
 * 隐私政策与用户协议文本
 */
data class PrivacyResponseBean(
    val privacy: String,
    val agreement: String,
)
