package com.common.module.logic.bean

/**
 * The only field, type, has no SerializedName annotation, unlike the fields in the other beans.
 */
public data class RewardPowerRequestBean(
    val type: String
)
