/*
 * Registration request body that Gson serializes, using snake_case keys for the SMS and invite
 * fields.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * inviteCode is the only nullable field here.
 */
data class RegisterRequestBean(
    val phone: String,
    val password: String,
    @SerializedName("sms_key")
    val smsKey: String,
    @SerializedName("sms_code")
    val smsCode: String,
    @SerializedName("invite_code")
    val inviteCode: String?,
)
