package com.common.module.logic.bean

/**
 * Sealed, so every subclass must sit in this package and module.
 */
sealed class RecordType(val type: Int)
