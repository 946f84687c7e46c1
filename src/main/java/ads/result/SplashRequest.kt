package ads.result

sealed class SplashRequest {
    /**
     * timeOut is passed straight to loadSplashAd as its timeout.
     */
    class GromoreSplashRequest(val adUnitId: String, val timeOut: Int) : SplashRequest()
    class UnionSplashRequest(val adUnitId: String) : SplashRequest()
}
