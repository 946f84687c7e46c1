package com.common.module.logic.bean

/**
 * 描述: 上报错误的类型，type 作为 err_type 发送
 */
sealed class ErrorType(val type: String) {
    object RewardAd : ErrorType("reward_ad")
    object InterstitialAd : ErrorType("interstitial_ad")
}
