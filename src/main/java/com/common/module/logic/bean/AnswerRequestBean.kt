/*
 * Payload for submitting an answer; Gson writes question_id and unix_time as the JSON keys before
 * encoding.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

data class AnswerRequestBean(
    @SerializedName("question_id") val questionId: Int,
    val answer: String,
    @SerializedName("unix_time") val unixTime: String
) : AESEncodeBean
