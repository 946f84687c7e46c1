/*
 * A closed set of ad kinds; each singleton fixes its own integer adType.
 */
package com.common.module.logic.bean

/**
 * 描述: 广告类型
 */

sealed class AdLoadType(val adType: Int)

object SplashAd : AdLoadType(1)
object BannerAd : AdLoadType(2)
object InterstitialFullAd : AdLoadType(3)
