/*
 * Loads and shows banner ads on two paths, chosen by the request type. A SizedBannerRequest loads
 * a mediation express banner and returns it as ExpressBannerLoaded. A ViewBannerRequest creates a
 * UnifiedBannerView, attaches it, keeps it in this controller and returns the ExpressBannerEmpty
 * marker. Callers pass that load result back to showAd and later to destroyAd. showAd either
 * renders the express ad into a container or makes the held view fetch its ad. The held view and
 * its show callback are per-instance state, so one controller drives one unified banner at a time.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeToBannerListener
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationSplashRequestInfo
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import ads.callback.AdLoadCallback
import ads.callback.AdShowCallback
import ads.result.BannerRequest
import ads.result.BannerRequest.SizedBannerRequest
import ads.result.BannerRequest.ViewBannerRequest
import ads.result.ExpressBannerResult
import ads.result.ExpressBannerResult.ExpressBannerEmpty
import ads.result.ExpressBannerResult.ExpressBannerLoaded
import app.utils.ScreenUtils
import kotlin.math.roundToInt

class BannerAdController {

    /**
     * Created on the first ViewBannerRequest and reused by later loads. destroyAd destroys it and
     * clears this field, so the next load creates a new one.
     */
    private var bannerView: UnifiedBannerView? = null
    private var callback: ViewBannerRequest? = null
    /**
     * Written by showUnifiedBanner and read by the listener built in loadUnifiedBanner, so
     * exposure and close events reach whichever callback the latest show call passed.
     */
    private var bannerCallback: AdShowCallback? = null
    private var expressAd: ExpressBannerLoaded? = null

    // 销毁广告
    fun destroyAd(bannerAd: ExpressBannerResult) {
        // 判断加载的广告类型
        if (bannerAd is ExpressBannerLoaded) {
            // 销毁广告对象，释放资源
            bannerAd.ad.destroy()
        } else if (bannerAd is ExpressBannerEmpty) {
            // 销毁横幅视图，释放资源
            bannerView?.destroy()
            // Clearing the field makes the next ViewBannerRequest build and attach a new view,
            // instead of reporting success on the destroyed one.
            bannerView = null
        }
    }

    // 创建布局参数
    // 这个方法用于创建广告视图的布局参数，以便将广告视图添加到视图组中。
    private fun createLayoutParams(activity: Activity): FrameLayout.LayoutParams {
        // The banner takes the full display width, with a height of width/6.4 rounded; a 1080 px
        // wide display gives 1080/6.4 = 168.75, so 169 px.
        val size = Point()
        activity.windowManager.defaultDisplay.getSize(size)
        return FrameLayout.LayoutParams(
            size.x,
            (size.x / 6.4f).roundToInt()
        )
    }

    fun loadAd(activity: Activity,
        bannerAdLoad: BannerRequest,
        adLoadCallBack: AdLoadCallback<ExpressBannerResult>) {
        when (bannerAdLoad) {
            is SizedBannerRequest -> loadExpressAd(activity, bannerAdLoad, adLoadCallBack)
            is ViewBannerRequest -> {
                Log.d("banner", "loadBannerAd:开始加载banner广告 ")
                callback = bannerAdLoad
                loadUnifiedBanner(activity, bannerAdLoad, adLoadCallBack)
            }
        }
    }

    private fun loadExpressAd(context: Context,
        request: SizedBannerRequest,
        loadCallback: AdLoadCallback<ExpressBannerResult>) {

        // Sets the accepted image height in dp: 50 when smallSize is set, else 150. The width is
        // fixed at 400 dp, so a small request asks for 400x50 dp, converted to pixels by
        // ScreenUtils.dpToPx.
        val adHeight: Float = if (request.smallSize == true) 50f else 150f
        // The mediation slot is muted at volume 0, reports bid notifications, does not allow the
        // close button, and returns null, false or zero for the other hooks.
        val adSlot = AdSlot.Builder()
            .setCodeId(request.adUnitId)
            .setMediationAdSlot(object : IMediationAdSlot {
                override fun isMuted(): Boolean {
                    return true
                }

                override fun getVolume(): Float {
                    return 0f
                }

                override fun isUseSurfaceView(): Boolean {
                    return false
                }

                override fun getMediationNativeToBannerListener(): IMediationNativeToBannerListener? {
                    return null
                }

                override fun getExtraObject(): MutableMap<String, Any>? {
                    return null
                }

                override fun isBidNotify(): Boolean {
                    return true
                }

                override fun isAllowShowCloseBtn(): Boolean {
                    return false
                }

                override fun getRewardName(): String? {
                    return null
                }

                override fun getRewardAmount(): Int {
                    return 0
                }

                override fun getScenarioId(): String? {
                    return null
                }

                override fun isSplashShakeButton(): Boolean {
                    return false
                }

                override fun getShakeViewWidth(): Float {
                    return 0f
                }

                override fun getShakeViewHeight(): Float {
                    return 0f
                }

                override fun getMediationSplashRequestInfo(): IMediationSplashRequestInfo? {
                    return null
                }

                override fun getWxAppId(): String? {
                    return null
                }

                override fun isSplashPreLoad(): Boolean {
                    return false
                }

            }).setImageAcceptedSize(
                ScreenUtils.dpToPx(context, 400f),
                ScreenUtils.dpToPx(context, adHeight))
            .setUserID(AdManager.androidId).build()

        val nativeAdNative = TTAdSdk.getAdManager().createAdNative(context)
        //加载广告
        nativeAdNative.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {

            // message.toString() turns a null message into the text "null" instead of passing
            // null.
            override fun onError(code: Int, message: String?) {
                loadCallback.onFail(code.toString(), message.toString())
            }

            // Only the first ad in the list is used. A null or empty list is reported as a failure
            // with an empty code.
            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // 取列表中的第一个广告
                val ad = ads?.firstOrNull()

                ad?.let {
                    loadCallback.onSuccess(ExpressBannerLoaded(ad))
                } ?: loadCallback.onFail("", "触发广告加载完成回调，但广告为空")
            }
        })
    }

    private fun loadUnifiedBanner(activity: Activity,
        request: ViewBannerRequest,
        loadCallback: AdLoadCallback<ExpressBannerResult>) {
        // The view is built and attached once, and again after destroyAd. Every other load reports
        // success at once without a new request.
        if (bannerView == null) {
            // The listener captures this request and this load callback. Close events therefore
            // clear this request's viewGroup, and a no-fill reaches this callback, until destroyAd
            // lets a later load build a new listener.
            bannerView = UnifiedBannerView(activity, request.adUnitId, object : UnifiedBannerADListener {
                override fun onADReceive() {
                }

                override fun onADExposure() {
                    bannerCallback?.show()
                }

                // On close, the banner is removed from its container and destroyAd runs with the
                // Empty marker, which destroys and clears the held view. Only then is the show
                // callback told, with true.
                override fun onADClosed() {
                    request.viewGroup.removeAllViews()
                    destroyAd(ExpressBannerEmpty)
                    bannerCallback?.onClose(true)
                }

                override fun onADClicked() {
                }

                override fun onADLeftApplication() {

                }

                override fun onNoAD(adError: AdError?) {
                    loadCallback.onFail(adError?.errorCode.toString(), adError?.errorMsg.toString())
                }

            })
            // Success is reported as soon as the view is attached, before any ad has arrived. The
            // fetch starts only when showAd calls loadAD, and a no-fill then arrives through
            // onNoAD above.
            request.viewGroup.removeAllViews()
            request.viewGroup.addView(bannerView, createLayoutParams(activity))
            loadCallback.onSuccess(ExpressBannerEmpty)
        } else {
            // On reuse, no new view, container or listener is created. This request's viewGroup is
            // ignored and the view stays where it was first attached.
            loadCallback.onSuccess(ExpressBannerEmpty)
        }
    }

    /*
     * 显示广告
     */
    fun showAd(activity: Activity,
        viewGroup: ViewGroup,
        bannerAd: ExpressBannerResult,
        showCallback: AdShowCallback?) {
        // A Loaded result renders its express ad. The Empty marker drives the held unified view
        // and ignores activity and viewGroup.
        when (bannerAd) {
            is ExpressBannerLoaded -> showExpressAd(activity, bannerAd, viewGroup, showCallback)
            is ExpressBannerEmpty -> showUnifiedBanner( showCallback)
        }
    }

    private fun showExpressAd(activity: Activity,
        bannerAd: ExpressBannerLoaded,
        viewGroup: ViewGroup,
        showCallback: AdShowCallback?) {

        // 保存当前的广告对象
        expressAd = bannerAd

        val ad = bannerAd.ad


        // 设置广告的交互监听器
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {

            }

            // Show is reported when the express ad is displayed, not when rendering succeeds.
            override fun onAdShow(view: View?, type: Int) {
                showCallback?.show()
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {

            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {


            }
        })

        // 设置广告的dislike（不喜欢）回调处理
        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {

            }

            // Any dislike choice removes the ad from the container, destroys the express ad and
            // reports close with true; position, value and enforce are not checked.
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                viewGroup.removeAllViews()
                destroyAd(bannerAd)
                showCallback?.onClose(true)

            }

            override fun onCancel() {}
        })

        // 将广告视图添加到视图组中
        val adView = ad.expressAdView
        // 移除 ViewGroup 中所有的子视图
        viewGroup.removeAllViews()
        // 添加广告视图
        viewGroup.addView(adView)
        // The ad draws its view only once rendered.
        ad.render()
    }
    /**
     * The callback is stored before the view check so the listener built at load time can report
     * exposure and close to it. Each call with a held view starts a new fetch on that same view.
     */
    private fun showUnifiedBanner(showCallback: AdShowCallback?) {
        bannerCallback = showCallback
        if (bannerView != null) {
            bannerView?.loadAD()
        } else {
            showCallback?.onError(404,"调用播放方法前，必须调用loadBannerAd()")

        }
    }
}
