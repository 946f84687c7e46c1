/*
 * Gson model for the reward status reply, split into four optional red packet sections that each
 * pair a receive flag with counts or a countdown.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * Every section is nullable, so a reply may omit any of them; check each before reading it.
 */
public data class RewardPowerResponseBean(
    @SerializedName("pass_red_packet")
    val passRedPacket: PassRedPacket?,
    @SerializedName("line_red_packet")
    val lineRedPacket: LineRedPacket?,
    @SerializedName("big_red_packet")
    val bigRedPacket: BigRedPacket?,
    @SerializedName("circle_red_packet")
    val circleRedPacket: CircleRedPacket?
) {

    public data class PassRedPacket(
        @SerializedName("is_can_receive")
        val isCanReceive: Int,
        @SerializedName("has_receive_num")
        val hasReceiveNum: Int,
        @SerializedName("can_receive_num")
        val canReceiveNum: Int
    )

    /**
     * remainSec is kept as the raw seconds value the JSON sends.
     */
    public data class LineRedPacket(
        @SerializedName("is_can_receive")
        val isCanReceive: Int,
        @SerializedName("remain_sec")
        val remainSec: Int
    )

    public data class BigRedPacket(
        @SerializedName("is_can_receive")
        val isCanReceive: Int,
        @SerializedName("correct_answer")
        val correctAnswer: Int,
        @SerializedName("big_red_packet_correct_num")
        val bigRedPacketCorrectNum: Int
    )

    /**
     * Same keys as PassRedPacket, but a separate type bound to circle_red_packet.
     */
    public data class CircleRedPacket(
        @SerializedName("is_can_receive")
        val isCanReceive: Int,
        @SerializedName("has_receive_num")
        val hasReceiveNum: Int,
        @SerializedName("can_receive_num")
        val canReceiveNum: Int
    )
}
