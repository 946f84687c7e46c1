package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName as JsonField

/**
 * unixTime is a String here, while AdUnitRequestBean uses an Int.
 */
data class AnswerRequestBean(
    @JsonField(value = "question_id") val questionId: Int,
    val answer: String,
    @JsonField(value = "unix_time") val unixTime: String
) : AESEncodeBean
