package com.common.module.logic.bean

/**
 * 描述: 广告类型
 */

sealed class AdLoadType(val adType: Int)
