package com.common.module.logic.bean

/**
 * The only field, type, has no c_2 annotation, unlike the fields in the other beans.
 */
public data class RewardPowerRequestBean(
    val type: String
)
