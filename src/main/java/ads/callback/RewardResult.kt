package ads.callback

/**
 * money is the floored eCPM as text, adn the ad network and transId the network's transaction id.
 */
data class RewardResult(val money: String, val adn: String, val transId: String)
