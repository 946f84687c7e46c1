/*
 * Request body pairing a captcha key with the code the user typed.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

data class VerificationRequestBean(
    @SerializedName("capt_key")
    val captKey: String,
    @SerializedName("capt_code")
    val captCode: String,
)
