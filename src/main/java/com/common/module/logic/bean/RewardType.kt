/*
 * Sealed set of serializable reward kinds, each pairing a source number with a type.
 */
package com.common.module.logic.bean

import java.io.Serializable

/**
 * 描述：领取奖励类型
 */
sealed class RewardType(
    /**
     * 来源
     */
    val source: Int,
    /**
     * 类型
     */
    val type: String? = null
) : Serializable

object DailySignReward : RewardType(2, "daily_sign")
/**
 * Type equals the line_red_packet reply key.
 */
object LineRedPacketReward : RewardType(3, "line_red_packet")
