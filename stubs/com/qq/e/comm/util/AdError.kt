// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): why an ad did not load or show.
package com.qq.e.comm.util

class AdError(val errorCode: Int, val errorMsg: String) {
    internal companion object {
        const val NO_AD = 6000
        const val NOT_LOADED = 6001

        /** Null when the unit id fills (see AdStandIn.fills), else the no-ad error. */
        fun noAd(posId: String): AdError? =
            if (adstandin.AdStandIn.fills(posId)) null else AdError(NO_AD, "没有广告: $posId")

        fun notLoaded() = AdError(NOT_LOADED, "广告未加载")
    }
}
