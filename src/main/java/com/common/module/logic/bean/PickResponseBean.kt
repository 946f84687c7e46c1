package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * pickNumber 为捡取后的能量值
 */
data class PickResponseBean(
    @SerializedName("pick_number")
    val pickNumber: Int,
)
