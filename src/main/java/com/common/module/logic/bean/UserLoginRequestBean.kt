/*
 * Gson serializes this as the login body; a null inviteCode is left out of the JSON, since Gson
 * skips nulls by default.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

data class UserLoginRequestBean(
    val phone: String,
    val password: String,
    @SerializedName("capt_key")
    val captKey: String,
    @SerializedName("capt_code")
    val captCode: String,
    @SerializedName("invite_code")
    val inviteCode: String?
)
