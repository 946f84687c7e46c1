/*
 * Request payload for accepting a reward; it implements AESEncodeBean.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * recordId is nullable, and unixTime is an Int, which cannot hold a current millisecond timestamp.
 */
data class RewardAcceptRequestEncodeBean(
    @SerializedName("record_id")
    val recordId: Int?,
    @SerializedName("unix_time")
    val unixTime: Int,
) : AESEncodeBean
