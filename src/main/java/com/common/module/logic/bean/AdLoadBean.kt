/*
 * Holds whether an ad may load, together with an interval value.
 */
package com.common.module.logic.bean

data class AdLoadBean(
    val canLoadAd: Boolean,
    val interval: Long
)
