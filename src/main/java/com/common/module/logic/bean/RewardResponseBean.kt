package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName as c_2

/**
 * The reward amounts are Strings, so they must be parsed before any arithmetic.
 */
public data class RewardResponseBean(
    /**
     * 金币奖励
     */
    @c_2("gold_reward_amount")
    val goldRewardAmount: String,
    /**
     * 金币名称
     */
    @c_2("gold_coin_name")
    val goldCoinName: String,
    /**
     * 红包奖励
     */
    @c_2("red_packet_reward_amount")
    val redPacketRewardAmount: String,
    /**
     * 红包名称
     */
    @c_2("red_packet_coin_name")
    val redPacketCoinName: String,
    /**
     * 是否有奖励
     */
    @c_2("is_reward")
    val isReward: Int,

    val property: Property

) {
    /**
     * The totals are Strings too, each paired with its display name.
     */
    public data class Property(
        /**
         * 金币总计
         */
        @c_2("gold_total")
        val goldTotal: String,
        /**
         * 红包总计
         */
        @c_2("red_packet_total")
        val redPacketTotal: String,
        /**
         * 能量总计
         */
        @c_2("energy_total")
        val energyTotal: String,
        /**
         * 金币名称
         */
        @c_2("gold_name")
        val goldName: String,
        /**
         * 红包名称
         */
        @c_2("red_packet_name")
        val redPacketName: String,
        /**
         * 能量名称
         */
        @c_2("energy_name")
        val energyName: String,
    )
}
