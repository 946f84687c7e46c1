/*
 * Sealed set of record kinds, each a singleton object carrying an integer code.
 */
package com.common.module.logic.bean

sealed class RecordType(val type: Int)

/**
 * Across the three objects, type takes the values 1, 2 and 3.
 */
object TypeCoin : RecordType(1)
object TypeScore : RecordType(2)
object TypeRedPacket : RecordType(3)
