package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * 广告单元 返回实体
 */
data class AdUnitResponseBean(
    @SerializedName("ad_unit_id") val adUnitId: String, //广告id
    @SerializedName("record_id") val recordId: Int,
    @SerializedName("custom_extra") val customExtra: String,
    @SerializedName("app_id") val appId: Int, //后台应用ID
    @SerializedName("adn_union") val adnUnion: String? //广告平台
)
