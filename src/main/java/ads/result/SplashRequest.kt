package ads.result

sealed class SplashRequest {
    /**
     * timeOut is passed straight to loadSplashAd as its timeout.
     * Only this subtype carries a timeout; UnionSplashRequest takes just the unit id.
     */
    data class GromoreSplashRequest(val adUnitId: String, val timeOut: Int) : SplashRequest()
    data class UnionSplashRequest(val adUnitId: String) : SplashRequest()
}
