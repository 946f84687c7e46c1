/*
 * Gson model of the profile reply. It reuses the user info and property types from other response
 * beans and adds a nested share link.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

data class ProfileResponseBean(
    @SerializedName("user_info")
    val userInfo: UserInfoResponseBean.UserInfo,
    val property: UserInitResponseBean.Property,
    val share: Share,
) {
    /**
     * link 为邀请二维码的内容
     */
    data class Share(
        val link: String,
    )
}
