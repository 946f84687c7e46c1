package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName as JsonField

/**
 * 轮询广告单元 请求实体
 */
data class AdUnitRequestBean(
    @JsonField(value = "ad_unit_type") val adUnitType: Int,//广告单元类型
    @JsonField(value = "page_code") val pageCode: String,//页面id
    @JsonField(value = "unix_time") val unixTime: Int //时间戳
) : AESEncodeBean
