package ads.result

import com.bytedance.sdk.openadsdk.CSJSplashAd

/**
 * Only SplashLoaded holds an ad; SplashEmpty means the request finished without one.
 */
sealed class SplashResult {

    data class SplashLoaded(val ad: CSJSplashAd) : SplashResult()

    /**
     * 请求完成，但本次请求没有广告
     * SplashEmpty means the ad is held inside SplashAdController.
     */
    object SplashEmpty : SplashResult()
}
