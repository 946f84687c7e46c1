/*
 * A closed set of ad platforms; each singleton fixes its own platform string.
 */
package com.common.module.logic.bean

/**
 * 广告平台
 */
sealed class AdPlatform(val platform: String) {
    object Gromore : AdPlatform("gromore")
    object GdtUnion : AdPlatform("gdt_union")
}
