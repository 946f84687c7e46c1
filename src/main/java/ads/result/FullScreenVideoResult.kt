/*
 * Represents the outcome of a full-screen video ad request: either a loaded ad, or a finished
 * request without one.
 */
package ads.result

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

sealed class FullScreenVideoResult {
    data class FullScreenVideoLoaded(val ad: TTFullScreenVideoAd) : FullScreenVideoResult()
    /**
     * 请求完成，但本次请求没有广告
     */
    object FullScreenVideoEmpty : FullScreenVideoResult()
}
