package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The top-level correctAnswer is the answer text; Achieve reuses the same JSON key for an Int
 * count.
 */
data class AnswerResponseBean(
    val achieve: Achieve,
    val result: Boolean,
    @JsonField(value = "correct_answer") val correctAnswer: String,
    @JsonField(value = "adv_key") val advKey: String,
    @JsonField(value = "pass_red_packet") val passRedPacket: PassRedPacket
) {
    data class Achieve(
        @JsonField(value = "total_answer") val totalAnswer: Int,
        @JsonField(value = "correct_answer") val correctAnswer: Int,
        @JsonField(value = "correct_serial") val correctSerial: Int,
        @JsonField(value = "correct_rate") val correctRate: String
    )

    /**
     * isCanReceive arrives as an Int flag, not a Boolean.
     */
    data class PassRedPacket(
        @JsonField(value = "is_can_receive") val isCanReceive: Int,
        @JsonField(value = "has_receive_num") val hasReceiveNum: Int,
        @JsonField(value = "can_receive_num") val canReceiveNum: Int
    )
}
