package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * 轮询广告单元 请求实体
 */
data class AdUnitRequestBean(
    @SerializedName("ad_unit_type") val adUnitType: Int,//广告单元类型
    @SerializedName("page_code") val pageCode: String,//页面id
    @SerializedName("unix_time") val unixTime: Int //时间戳
) : AESEncodeBean
