/*
 * Login body with a code and a nullable invite_code for sign-ins without one.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

data class WechatLoginRequest(
    val code: String,
    @SerializedName("invite_code")
    val inviteCode: String?,
)
