package ads.result

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * Loaded wraps an express ad. Empty marks the controller-held unified banner.
 */
sealed class ExpressBannerResult {

    class ExpressBannerLoaded(val ad: TTNativeExpressAd) : ExpressBannerResult()
    object ExpressBannerEmpty : ExpressBannerResult()
}
