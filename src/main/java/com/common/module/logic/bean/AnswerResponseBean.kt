/*
 * Gson target for an answer result, holding nested statistics and red-packet state mapped from
 * snake_case JSON keys.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

data class AnswerResponseBean(
    val achieve: Achieve,
    val result: Boolean,
    @SerializedName("correct_answer") val correctAnswer: String,
    @SerializedName("adv_key") val advKey: String,
    @SerializedName("pass_red_packet") val passRedPacket: PassRedPacket
) {
    /**
     * Running answer statistics; correctRate is kept as text rather than as a number.
     */
    data class Achieve(
        @SerializedName("total_answer") val totalAnswer: Int,
        @SerializedName("correct_answer") val correctAnswer: Int,
        @SerializedName("correct_serial") val correctSerial: Int,
        @SerializedName("correct_rate") val correctRate: String
    )

    /**
     * isCanReceive is read as an Int, not a Boolean.
     */
    data class PassRedPacket(
        @SerializedName("is_can_receive") val isCanReceive: Int,
        @SerializedName("has_receive_num") val hasReceiveNum: Int,
        @SerializedName("can_receive_num") val canReceiveNum: Int
    )
}
