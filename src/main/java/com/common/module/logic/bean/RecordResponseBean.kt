/*
 * Wraps the list of Record entries that Gson reads from a response.
 */
package com.common.module.logic.bean

data class RecordResponseBean(
    val list: List<Record>,
)
