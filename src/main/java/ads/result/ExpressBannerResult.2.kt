package ads.result

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * 广告请求回调处理
 */
sealed class ExpressBannerResult {
    /**
     * 广告加载成功
     */
    data class GBanner(val ad: TTNativeExpressAd) : ExpressBannerResult()

    /**
     * 请求完成，但本次请求没有广告
     */
    object ExpressBannerEmpty : ExpressBannerResult()
}
