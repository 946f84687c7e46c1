package ads.result

import android.view.ViewGroup

sealed class BannerRequest {

    /**
     * smallSize selects a 50 dp or 150 dp height. ViewBannerRequest supplies the container view.
     */
    class SizedBannerRequest(val adUnitId: String, val smallSize: Boolean) : BannerRequest()
    class ViewBannerRequest(val adUnitId: String, val viewGroup: ViewGroup) : BannerRequest()

}
