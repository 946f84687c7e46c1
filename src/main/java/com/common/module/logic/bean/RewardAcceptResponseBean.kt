/*
 * Response to an accepted reward, carrying the updated totals and their names inside a nested
 * Property object.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

data class RewardAcceptResponseBean(
    val property: Property,
) {
    /**
     * Gold, red packet and energy each have a total and a name, all as strings, so totals need
     * converting before numeric use.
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
        val energyName: String,
    )
}
