package com.common.module.logic.bean

/**
 * type 为 RecordType.type
 */
data class CoinsRequestBean(
    val type: Int,
)
