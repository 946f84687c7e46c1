/*
 * Loads and shows splash ads on two paths, chosen by the request type. A GromoreSplashRequest
 * loads a CSJSplashAd and returns it as SplashLoaded only after it has rendered. A
 * UnionSplashRequest fetches a full-screen SplashAD, keeps it in this controller and answers with
 * the SplashEmpty marker. showSplash takes that load result: SplashLoaded puts the ad's view into
 * the container, while SplashEmpty shows the held SplashAD, whose listener reports to the callback
 * saved by that show call.
 */
package app.ads

import android.content.Context
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import ads.callback.AdLoadCallback
import ads.callback.AdShowCallback
import ads.result.SplashRequest
import ads.result.SplashRequest.GromoreSplashRequest
import ads.result.SplashRequest.UnionSplashRequest
import ads.result.SplashResult
import app.utils.ScreenUtils

class SplashAdController {

    /**
     * Each UnionSplashRequest replaces this ad; nothing in this controller clears it.
     */
    private var splashAd: SplashAD? = null

    /**
     * Written by showGdtSplash and read by the listener from loadGdtSplash, so exposure and
     * dismissal go to the latest show caller.
     */
    private var splashCallback: AdShowCallback? = null

    /**
     * 销毁开屏广告对象
     */
    fun destroySplashAd(splashResult: SplashResult){
        // 如果是聚合开屏广告，则销毁
        when(splashResult) {
            is SplashResult.SplashLoaded -> splashResult.ad.mediationManager.destroy()
            is SplashResult.SplashEmpty -> {}
        }
    }

    /**
     * 加载聚合广告
     */
    private fun loadCsjSplash(
        context: Context,
        request: GromoreSplashRequest,
        loadCallback: AdLoadCallback<SplashResult>
    ) {

        // 失败回调只通知一次
        var failureUnreported = true




        val adSlot = AdSlot.Builder()
            .setCodeId(request.adUnitId)
            // 设置开屏广告尺寸为屏幕宽高
            .setImageAcceptedSize(
                ScreenUtils.getScreenWidth(context),
                ScreenUtils.getScreenHeight(context))
            .build()
        // 创建广告管理器中的NativeAd对象，用于加载广告
        val nativeAdNative = TTAdSdk.getAdManager().createAdNative(context)
        nativeAdNative.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
            // 广告加载失败回调
            override fun onSplashLoadFail(error: CSJAdError?) {
                // Load and render failures share this flag, so the callback hears at most one
                // failure per load; for example, a render failure after a load failure is dropped.
                if (failureUnreported) {
                    failureUnreported = false
                    // 通知加载失败
                   loadCallback.onFail(code = error?.code.toString(), error?.msg?:"广告加载失败，没有返回错误原因")
                }
            }

            // A render failure passes an empty code, while a load failure passes the error code as
            // text, which is "null" when the error is null.
            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                if (failureUnreported) {
                    failureUnreported = false
                    // 通知渲染失败
                    loadCallback.onFail("", error?.msg?:"广告渲染失败，没有返回错误原因")
                }
            }

            // 广告拉取成功
            override fun onSplashLoadSuccess(splashAd: CSJSplashAd?) {}

            // Success is reported only after rendering, so a SplashLoaded ad is already rendered
            // when showCsjSplash attaches its view.
            override fun onSplashRenderSuccess(splashAd: CSJSplashAd?) {
                // 处理广告渲染成功的回调，将开屏广告对象交给加载回调。
                if (splashAd != null) {

                    loadCallback.onSuccess(SplashResult.SplashLoaded(splashAd))

                } else {
                    loadCallback.onFail("", "广告返回加载成功回调，但广告对象为空")
                }

            }
        }, request.timeOut)
    }

    fun loadSplashAd(context: Context,
        splashAdLoad: SplashRequest,
        adLoadCallBack: AdLoadCallback<SplashResult>) {
        when (splashAdLoad) {
            is UnionSplashRequest -> {loadGdtSplash(context,splashAdLoad, adLoadCallBack)}
            is GromoreSplashRequest -> loadCsjSplash(context, splashAdLoad, adLoadCallBack)
        }

    }

    private fun loadGdtSplash(context: Context,
        unionSplashLoad:UnionSplashRequest,
        callback: AdLoadCallback<SplashResult>) {
        // The listener captures this load's callback, so no-fill and loaded events from this
        // SplashAD report to it even after splashAd is replaced.
        splashAd = SplashAD(context, unionSplashLoad.adUnitId, object :SplashADListener{
            override fun onADPresent() {

            }

            override fun onADClicked() {

            }

            override fun onADTick(millisUntilFinished: Long) {

            }

            override fun onADDismissed() {
                splashCallback?.onClose(true)
            }

            override fun onNoAD(adError: AdError?) {
                callback.onFail(adError?.errorCode.toString(), adError?.errorMsg.toString())
            }

            override fun onADExposure() {
                splashCallback?.show()

            }

            override fun onADLoaded(expireTimestamp: Long) {
                callback.onSuccess(SplashResult.SplashEmpty)

            }
        })
        // This only fetches the ad; it is displayed when showGdtSplash calls showFullScreenAd.
        splashAd?.fetchFullScreenAdOnly()
    }

    
    private fun showCsjSplash(viewGroup: ViewGroup,
        splashAd: SplashResult.SplashLoaded,
        showCallback: AdShowCallback?) {
        val ad = splashAd.ad
        // The listener is set before the view is attached, and close reports true whatever
        // closeType is.
        ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {

            override fun onSplashAdShow(ad: CSJSplashAd?) {
                showCallback?.show()
            }

            override fun onSplashAdClick(ad: CSJSplashAd?) {

            }

            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                showCallback?.onClose(true)
            }

        })
        // 获取开屏广告视图，并将其适应屏幕尺寸
        ScreenUtils.adaptFullScreen(ad.splashView)

        // 移除广告容器中的所有子视图
        viewGroup.removeAllViews()

        // 将开屏广告视图添加到广告容器中
        viewGroup.addView(ad.splashView)

    }
    
    fun showSplash(viewGroup: ViewGroup,
        splashResult: SplashResult,
        showCallback: AdShowCallback?) {
        when (splashResult) {
            is SplashResult.SplashLoaded -> showCsjSplash(viewGroup, splashResult, showCallback)
            is SplashResult.SplashEmpty -> showGdtSplash(viewGroup, showCallback)
        }
    }

    private fun showGdtSplash(viewGroup: ViewGroup,
        showCallback: AdShowCallback?) {
        splashCallback = showCallback
        // If no SplashAD was loaded, the saved callback is cleared again and the error goes
        // straight to showCallback with code 404.
        splashAd?.let {
            it.showFullScreenAd(viewGroup)
        }?:run{
            splashCallback = null
            showCallback?.onError(404, "广告未加载或加载异常")
        }
    }
}
