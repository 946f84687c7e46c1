package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * smsKey 随短信验证码一起在注册时提交
 */
data class SmsCodeResponseBean(
    @SerializedName("sms_key")
    val smsKey: String,
)
