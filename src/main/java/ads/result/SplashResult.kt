package ads.result

import com.bytedance.sdk.openadsdk.CSJSplashAd

sealed class SplashResult {

    /**
     * SplashEmpty means the ad is held inside SplashAdController.
     */
    class SplashLoaded(val ad: CSJSplashAd) : SplashResult()

    object SplashEmpty : SplashResult()
}
