package ads.result

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * 广告请求回调处理
 * Loaded wraps an express ad. Empty marks the controller-held unified banner.
 */
sealed class ExpressBannerResult {

    /**
     * 广告加载成功
     */
    data class ExpressBannerLoaded(val ad: TTNativeExpressAd) : ExpressBannerResult()
    /**
     * 请求完成，但本次请求没有广告
     */
    object ExpressBannerEmpty : ExpressBannerResult()
}
