package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * 图形验证码：captSrc 为 base64 图片，captKey 随输入的验证码一起提交
 */
data class ImgCodeResponseBean(
    @SerializedName("capt_key")
    val captKey: String,
    @SerializedName("capt_src")
    val captSrc: String,
)
