/*
 * Request body sending one reward record id under the JSON key record_id.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

public data class RewardRequestBean(
    @SerializedName("record_id")
    val recordId: Int// 记录id
)
