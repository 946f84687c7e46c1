/*
 * Offers two request variants, each holding an ad unit ID and a custom string.
 */
package ads.result

sealed class RewardRequest {
    data class UnionRewardRequest(val adUnitId: String, val customStr: String) : RewardRequest()
    data class GromoreRewardRequest(val adUnitId: String, val customStr: String) : RewardRequest()
}
