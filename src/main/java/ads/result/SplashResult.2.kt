package ads.result

import com.bytedance.sdk.openadsdk.CSJSplashAd

/**
 * Only GSplash holds an ad; SplashEmpty means the request finished without one.
 */
sealed class SplashResult {
    data class GSplash(val ad: CSJSplashAd) : SplashResult()
    /**
     * 请求完成，但本次请求没有广告
     */
    object SplashEmpty: SplashResult()
}
