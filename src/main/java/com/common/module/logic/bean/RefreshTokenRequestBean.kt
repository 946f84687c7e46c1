/*
 * Request body holding one refresh token, which Gson writes under the refresh_token key.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

data class RefreshTokenRequestBean(
    @SerializedName("refresh_token")
    val refreshToken: String,
)
