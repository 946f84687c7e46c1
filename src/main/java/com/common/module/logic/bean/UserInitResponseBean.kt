/*
 * Gson maps an initialization response into nested data classes: answer statistics, currency
 * totals with their display names, a record id, and big red-packet status.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

data class UserInitResponseBean(

    val achieve: Achieve,

    val property: Property,

    @SerializedName("record_id")
    val recordId: Int,
    @SerializedName("big_red_packet")
    val bigRedPacket: BigRedPacket
) {

    /**
     * correctRate arrives as a string, unlike the integer counters beside it, so it must be parsed
     * before any arithmetic.
     */
    data class Achieve(

        @SerializedName("total_answer")
        val totalAnswer: Int,

        @SerializedName("correct_answer")
        val correctAnswer: Int,

        @SerializedName("correct_serial")
        val correctSerial: Int,

        @SerializedName("correct_rate")
        val correctRate: String,

        @SerializedName("max_answer")
        val maxAnswer: Int
    )

    /**
     * Each total is a string paired with a display name, so totals need parsing before they can be
     * summed or compared.
     */
    data class Property(

        @SerializedName("gold_total")
        val goldTotal: String,

        @SerializedName("red_packet_total")
        val redPacketTotal: String,
        @SerializedName("energy_total")
        val energyTotal: String,
        @SerializedName("gold_name")
        val goldName: String,
        @SerializedName("red_packet_name")
        val redPacketName: String,
        @SerializedName("energy_name")
        val energyName: String
    )

    /**
     * isCanReceive is a numeric flag held as Int, not Boolean, so callers compare it against a
     * number.
     */
    data class BigRedPacket(
        @SerializedName("is_can_receive")
        val isCanReceive: Int,

        @SerializedName("correct_answer")
        val correctAnswer: Int,
        @SerializedName("big_red_packet_correct_num")
        val bigRedPacketCorrectNum: Int
    )
}
