/*
 * Gson model for a reward claim reply: the amounts just granted, their coin names, a reward flag,
 * and a nested Property block with the running totals.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * Amounts and totals stay strings exactly as received, so any arithmetic needs parsing first.
 */
public data class RewardResponseBean(
    /**
     * 金币奖励
     */
    @SerializedName("gold_reward_amount")
    val goldRewardAmount: String,
    /**
     * 金币名称
     */
    @SerializedName("gold_coin_name")
    val goldCoinName: String,
    /**
     * 红包奖励
     */
    @SerializedName("red_packet_reward_amount")
    val redPacketRewardAmount: String,
    /**
     * 红包名称
     */
    @SerializedName("red_packet_coin_name")
    val redPacketCoinName: String,
    /**
     * 是否有奖励
     */
    @SerializedName("is_reward")
    val isReward: Int,

    val property: Property

) {
    /**
     * Bound to the JSON key property, the field name itself since it has no SerializedName; holds
     * the totals and their display names.
     */
    public data class Property(
        /**
         * 金币总计
         */
        @SerializedName("gold_total")
        val goldTotal: String,
        /**
         * 红包总计
         */
        @SerializedName("red_packet_total")
        val redPacketTotal: String,
        /**
         * 能量总计
         */
        @SerializedName("energy_total")
        val energyTotal: String,
        /**
         * 金币名称
         */
        @SerializedName("gold_name")
        val goldName: String,
        /**
         * 红包名称
         */
        @SerializedName("red_packet_name")
        val redPacketName: String,
        /**
         * 能量名称
         */
        @SerializedName("energy_name")
        val energyName: String,
    )
}
