package ads.result

import android.view.ViewGroup

/**
 * Only ViewBannerRequest carries a container view; SizedBannerRequest has only a size flag.
 */
sealed class BannerRequest {

    /**
     * smallSize selects a 50 dp or 150 dp height. ViewBannerRequest supplies the container view.
     */
    data class SizedBannerRequest(val adUnitId: String, val smallSize: Boolean) : BannerRequest()
    data class ViewBannerRequest(val adUnitId: String, val viewGroup: ViewGroup) : BannerRequest()

}
