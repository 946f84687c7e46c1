/*
 * Each statistic value stays a String, so nothing here parses numbers.
 */
package com.common.module.logic.bean

/**
 * 团队统计，每项一个名称和数值
 */
data class StatisticsResponseBean(
    val statistics: List<Statistic>,
) {
    data class Statistic(
        val name: String,
        val value: String,
    )
}
