/*
 * Represents the outcome of a reward video request: either a loaded ad, or a completed request
 * that returned no ad.
 */
package ads.result

import com.bytedance.sdk.openadsdk.TTRewardVideoAd

sealed class RewardVideoResult {
    /**
     * 激励视频广告加载成功
     */
    data class RewardVideoLoaded(val ad: TTRewardVideoAd) : RewardVideoResult()

    /**
     * 请求完成，但本次请求没有广告
     */
    object RewardVideoEmpty : RewardVideoResult()
}
