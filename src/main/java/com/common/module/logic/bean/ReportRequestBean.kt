/*
 * Error report request body; Gson writes each of the four fields under a key with an err_ prefix.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * All four values are non-null strings, so each must be given when the report is built.
 */
data class ReportRequestBean(
    @SerializedName("err_type")
    val errType: String,
    @SerializedName("err_code")
    val errCode: String,
    @SerializedName("err_msg")
    val errMsg: String,
    @SerializedName("err_trace")
    val errTrace: String,
)
