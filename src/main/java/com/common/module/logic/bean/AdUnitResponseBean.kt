package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName as JsonField

/**
 * 广告单元 返回实体
 */
data class AdUnitResponseBean(
    @JsonField(value = "ad_unit_id") val adUnitId: String, //广告id
    @JsonField(value = "record_id") val recordId: Int,
    @JsonField(value = "custom_extra") val customExtra: String,
    @JsonField(value = "app_id") val appId: Int, //后台应用ID
    @JsonField(value = "adn_union") val adnUnion: String? //广告平台
)
