package ads.result

sealed class SplashRequest {
    data class USplash(val adUnitId: String) : SplashRequest()
    /**
     * Only this subtype carries a timeout; USplash takes just the unit id.
     */
    data class GSplash(val adUnitId: String, val timeOut : Int) : SplashRequest()
}
