package ads.callback

/**
 * Show events of a reward video, with the reward it earned.
 */
interface RewardShowCallback : AdShowCallback {
    fun onReward(reward: RewardResult)
}
