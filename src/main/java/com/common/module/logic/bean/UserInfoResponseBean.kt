/*
 * Gson maps the login response JSON into a user profile and a token pair. @SerializedName maps
 * snake_case keys onto camelCase properties, and unannotated fields use their own names as keys.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

data class UserInfoResponseBean(

    @SerializedName("user_info")
    val userInfo: UserInfo,

    @SerializedName("token_info")
    val tokenInfo: TokenInfo
) {

    data class UserInfo(

        @SerializedName("user_id")
        val userId: Int,
        val phone: String,
        val nickname: String,
        @SerializedName("user_code")
        val userCode: String,
        val avatar: String
    )

    /**
     * Both expiry values stay strings here, so any time comparison must parse them first.
     */
    data class TokenInfo(

        val token: String,
        val exp: String,
        @SerializedName("refresh_token")
        val refreshToken: String,
        @SerializedName("refresh_exp")
        val refreshExp: String
    )
}
