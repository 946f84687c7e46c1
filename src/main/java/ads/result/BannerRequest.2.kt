package ads.result

import android.view.ViewGroup

/**
 * Only UBanner carries a container view; GBanner has only a size flag.
 */
sealed class BannerRequest {
    data class UBanner(val adUnitId: String, val viewGroup: ViewGroup) : BannerRequest()
    data class GBanner(val adUnitId: String, val smallSize: Boolean) : BannerRequest()
}
