package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName as c_2

/**
 * recordId is a non-null Int, so every request must carry one.
 */
public data class RewardRequestBean(
    @c_2("record_id")
    val recordId: Int// 记录id
)
