/*
 * Gson-mapped coin list reply: every numeric-looking value of a Coin, including its balance, unit
 * value and allowed amounts, arrives as a String.
 */
package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * 一种可提现的币：余额 number，每个单位值 cnyUnitAmount 元，amounts 为可选的提现数量
 */
data class Coin(
    @SerializedName("coin_key")
    val coinKey: String,
    @SerializedName("coin_name")
    val coinName: String,
    val number: String,
    @SerializedName("cny_unit_amount")
    val cnyUnitAmount: String,
    val amounts: List<String>,
)

/**
 * Wraps the reply's list array; the list is mutable.
 */
data class CoinsResponseBean(
    val list: ArrayList<Coin>,
)
