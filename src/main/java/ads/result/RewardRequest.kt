package ads.result

/**
 * Both subtypes have identical fields, so only the subtype tells them apart.
 */
sealed class RewardRequest {
    data class UReward(val adUnitId: String, val customStr: String) : RewardRequest()
    data class GReward(val adUnitId: String, val customStr: String) : RewardRequest()
}
