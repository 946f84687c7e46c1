package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName as c_2

/**
 * All four packet sections are nullable, so callers must handle any of them being absent.
 */
public data class RewardPowerResponseBean(
    @c_2("pass_red_packet")
    val passRedPacket: PassRedPacket?,
    @c_2("line_red_packet")
    val lineRedPacket: LineRedPacket?,
    @c_2("big_red_packet")
    val bigRedPacket: BigRedPacket?,
    @c_2("circle_red_packet")
    val circleRedPacket: CircleRedPacket?
) {

    /**
     * This has the same fields as CircleRedPacket, but the two stay separate types.
     */
    public data class PassRedPacket(
        @c_2("is_can_receive")
        val isCanReceive: Int,
        @c_2("has_receive_num")
        val hasReceiveNum: Int,
        @c_2("can_receive_num")
        val canReceiveNum: Int
    )

    /**
     * isCanReceive is an Int, not a Boolean, in every packet type here.
     */
    public data class LineRedPacket(
        @c_2("is_can_receive")
        val isCanReceive: Int,
        @c_2("remain_sec")
        val remainSec: Int
    )

    public data class BigRedPacket(
        @c_2("is_can_receive")
        val isCanReceive: Int,
        @c_2("correct_answer")
        val correctAnswer: Int,
        @c_2("big_red_packet_correct_num")
        val bigRedPacketCorrectNum: Int
    )

    public data class CircleRedPacket(
        @c_2("is_can_receive")
        val isCanReceive: Int,
        @c_2("has_receive_num")
        val hasReceiveNum: Int,
        @c_2("can_receive_num")
        val canReceiveNum: Int
    )
}
