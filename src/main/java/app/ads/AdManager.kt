/*
 * Loads and shows rewarded and full-screen video ads from two SDKs, Pangle (through its mediation
 * layer) and GDT, behind one load entry and one show entry for each format. loadRewardAd and
 * loadFullVideoAd pick a network by request subtype. The result passed to the load callback then
 * steers the show entries: a Loaded result carries the Pangle ad, while an Empty result means the
 * GDT ad held in this object's fields. A GDT show therefore has to follow a GDT load of the same
 * format, and each new GDT load replaces the ad held before. GDT listeners are bound at load time
 * and reach the show callback through fields, while Pangle listeners are attached at show time.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions
import com.qq.e.comm.util.AdError
import ads.callback.AdLoadCallback
import ads.callback.AdShowCallback
import ads.callback.RewardResult
import ads.callback.RewardShowCallback
import ads.result.FullScreenVideoResult
import ads.result.FullVideoLoad
import ads.result.RewardRequest
import ads.result.RewardVideoResult
import app.report.DeviceInfo
import com.question.spring.MApplication
import storage.UserIdProvider

object AdManager {
    // The device's Android id; BannerAdController sends it as the user id of its requests.
    val androidId: String
        get() = DeviceInfo.getAndroidId(MApplication.getInstance())

    // --- 穿山甲/Gromore 奖励激励视频 ---
    private fun loadPangleReward(
        context: Context,
        request: RewardRequest.GromoreRewardRequest,
        loadCallback: AdLoadCallback<RewardVideoResult>
    ) {
        // 获取当前登录用户信息
        val userId = UserIdProvider.userId().takeUnless { it.isNullOrEmpty() }
        // A null or empty user id fails the load with code "404" before any SDK call.
        if (userId == null) {
            loadCallback.onFail("404", "userId不能为空")
            return
        }
        // The mediation slot carries request.customStr under the key "gromoreExtra" and sets audio
        // and bidding options; it is then attached to the AdSlot below.
        val mBuilder = MediationAdSlot.Builder()
        mBuilder.setExtraObject("gromoreExtra", request.customStr)
        mBuilder.setMuted(false)
        mBuilder.setVolume(0f)
        mBuilder.setUseSurfaceView(false)
        mBuilder.setBidNotify(true)
        val mediationSlot = mBuilder.build()
        val rewardSlot = AdSlot.Builder()
            .setCodeId(request.adUnitId)
            .setOrientation(TTAdConstant.VERTICAL)//设置是否竖屏 (VERTICAL：竖屏，HORIZONTAL：横屏)
            .setMediationAdSlot(mediationSlot)
            .setUserID(userId)
            .build()
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(context)
        // Only the cached callback that has an ad reports success, so the caller gets an ad that
        // has finished caching; the other two load callbacks do nothing.
        ttAdNative.loadRewardVideoAd(rewardSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                // The numeric code is passed as text, and a null message becomes the text "null".
                loadCallback.onFail(code.toString(), message.toString())
            }

            override fun onRewardVideoCached() {}
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
            }

            override fun onRewardVideoCached(rewardVideoAd: TTRewardVideoAd?) {
                if (rewardVideoAd != null) {
                    loadCallback.onSuccess(RewardVideoResult.RewardVideoLoaded(rewardVideoAd))
                } else {
                    loadCallback.onFail("", "广告加载触发成功回调，但广告为空")
                }
            }
        })
    }

    /**
     * Maps the prefix before the first underscore to a platform tag: "穿山甲_x" gives "pangle",
     * "优量汇_x" gives "gdt", and any other prefix gives "unknow". The id must contain an underscore,
     * because otherwise indexOf returns -1 and substring throws.
     */
    private fun parsePlatform(id: String): String {
        val adIdInfo = id.substring(0, id.indexOf("_"))
        var platform = "unknow"
        when (adIdInfo) {
            "优量汇" -> {
                platform = "gdt"
            }

            "穿山甲" -> {
                platform = "pangle"
            }
        }
        return platform
    }

    private fun loadGdtReward(
        context: Context,
        gdtReward: RewardRequest.UnionRewardRequest,
        loadCallback: AdLoadCallback<RewardVideoResult>
    ) {
        // 获取当前登录用户信息
        val userId = UserIdProvider.userId().takeUnless { it.isNullOrEmpty() }
        // Same user-id rule as the Pangle path; here the id goes into the server-side verification
        // options.
        if (userId == null) {
            loadCallback.onFail("404", "userId不能为空")
            return
        }
        // GDT视频激励配置
        val ssvOptions: ServerSideVerificationOptions =
            ServerSideVerificationOptions.Builder()
                .setUserId(userId)
                .setCustomData(gdtReward.customStr).build()
        // A new ad each load, so its events reach this caller and it shows over this context.
        // Once the video is cached, an error comes from showing it.
        var cached = false
        // The listener is bound when the ad is built, so a show callback supplied later can reach
        // it only through the rewardCallback field that showGdtReward fills.
        run {
            // Initialize new ad
            rewardVideoAd = RewardVideoAD(
                context, gdtReward.adUnitId,
                object : RewardVideoADListener {

                    override fun onVideoCached() {
                        cached = true
                        // Success carries no ad object: RewardVideoEmpty makes showRewardAd use
                        // the ad in rewardVideoAd.
                        loadCallback.onSuccess(RewardVideoResult.RewardVideoEmpty)
                    }

                    override fun onVideoComplete() {
                        // Read by onADClose, which reports whether the video played to the end.
                        rewardCompleted = true
                    }

                    override fun onADClick() {}

                    override fun onADShow() {
                        // rewardCallback stays null until showGdtReward runs.
                        rewardCallback?.show()
                    }

                    override fun onADExpose() {}

                    override fun onReward(map: MutableMap<String, Any>?) {
                        map?.let {
                            // The eCPM is floored and sent as text, so an eCPM of 152 is sent as
                            // "152".
                            rewardVideoAd?.let { ad ->
                                val money = Math.floor(ad.eCPM.toDouble()).toInt().toString()
                                // A null network name defaults to "gdt"; otherwise parsePlatform
                                // maps it.
                                val adPlateName = ad.adNetWorkName?.let { parsePlatform(it) } ?: "gdt"
                                // A missing transId key yields the text "null".
                                val transId = map["transId"].toString()

                                val reward = RewardResult(money, adPlateName, transId)


                                rewardCallback?.onReward(reward)
                            }
                        }
                    }

                    override fun onADClose() {
                        // Reports completion, then resets the flag and drops the callback, so the
                        // next show starts clean.
                        rewardCallback?.onClose(rewardCompleted)
                        rewardCompleted = false
                        rewardCallback = null
                    }

                    override fun onError(error: AdError?) {
                        // A show error goes to the show callback, which is then dropped like on close.
                        if (cached) {
                            rewardCallback?.onError(error?.errorCode, error?.errorMsg)
                            rewardCallback = null
                        } else {
                            // An error before caching ends the load; a null error gives the text
                            // "null" for both code and message.
                            loadCallback.onFail(error?.errorCode.toString(), error?.errorMsg.toString())
                        }
                    }

                    override fun onADLoad() {}
                })
            // Set before loadAD so that the user id and customStr go with this ad's reward.
            rewardVideoAd!!.setServerSideVerificationOptions(ssvOptions)
            rewardVideoAd?.loadAD()
        }

    }

    /**
     * Shared between loadGdtReward and showGdtReward: the latest loaded ad, whether its video
     * completed, and the callback of the show in progress.
     */
    private var rewardVideoAd: RewardVideoAD? = null
    private var rewardCompleted = false
    private var rewardCallback: RewardShowCallback? = null

    // --- 穿山甲 全屏视频 ---
    private fun loadPangleFullVideo(
        activity: Activity,
        request: FullVideoLoad.PangleFullVideoLoad,
        loadCallback: AdLoadCallback<FullScreenVideoResult>
    ) {
        // Unlike the reward path, this slot has no user id and no mediation slot.
        val adSlot = AdSlot.Builder()
            .setCodeId(request.adUnitId)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
        val ttAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        ttAdNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                // A null message is replaced by a default text.
                loadCallback.onFail(code.toString(), message ?: "默认消息")
            }

            // Success needs a non-null ad and a ready mediation manager; if either is missing, the
            // load fails with an empty code.
            override fun onFullScreenVideoCached(fullScreenAd: TTFullScreenVideoAd?) {
                if (fullScreenAd != null) {
                    val gromoreAd = fullScreenAd.mediationManager
                    if (gromoreAd.isReady) {
                        loadCallback.onSuccess(FullScreenVideoResult.FullScreenVideoLoaded(fullScreenAd))
                    } else {
                        loadCallback.onFail("", "加载的广告未准备好")
                    }
                } else {
                    loadCallback.onFail("", "广告返回加载成功回调，但广告对象为空")
                }
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
            }

            override fun onFullScreenVideoCached() {}
        })
    }

    fun loadRewardAd(
        context: Context,
        rewardAdLoad: RewardRequest,
        adLoadCallBack: AdLoadCallback<RewardVideoResult>
    ) {
        // The request subtype picks the network, and the result type delivered later decides how
        // showRewardAd shows it.
        when (rewardAdLoad) {
            is RewardRequest.GromoreRewardRequest -> {
                loadPangleReward(context, rewardAdLoad, adLoadCallBack)
            }

            is RewardRequest.UnionRewardRequest -> {
                loadGdtReward(context, rewardAdLoad, adLoadCallBack)
            }
        }
    }

    fun loadFullVideoAd(
        activity: Activity,
        fullVideoAdLoad: FullVideoLoad,
        adLoadCallBack: AdLoadCallback<FullScreenVideoResult>,
    ) {
        // GDT full-screen runs through the interstitial API; Pangle uses its full-screen video ad.
        when (fullVideoAdLoad) {
            is FullVideoLoad.GdtFullVideoLoad -> {
                loadGdtFullVideo(activity, fullVideoAdLoad, adLoadCallBack)
            }

            is FullVideoLoad.PangleFullVideoLoad -> {
                loadPangleFullVideo(activity, fullVideoAdLoad, adLoadCallBack)
            }
        }
    }

    /**
     * Full-screen GDT uses the interstitial API; each load makes a new instance, kept here for show.
     */
    private var interstitialAd: UnifiedInterstitialAD? = null // GDT插屏广告

    /**
     * Replaced on each GDT full-screen show and read by the interstitial listener; a close does
     * not reset it.
     */
    private var fullVideoCallback: AdShowCallback? = null

    // --- 优量汇 全屏视频 ---
    private fun loadGdtFullVideo(
        activity: Activity,
        gdtFullVideo: FullVideoLoad.GdtFullVideoLoad,
        loadCallback: AdLoadCallback<FullScreenVideoResult>
    ) {
        // Once rendered, a no-ad error comes from showing it.
        var rendered = false
        run {
            interstitialAd = UnifiedInterstitialAD(
                activity, gdtFullVideo.adUnitId,
                object : UnifiedInterstitialADListener {
                    override fun onVideoCached() {}

                    override fun onRenderSuccess() {
                        rendered = true
                        // Success waits for render and carries no ad object, so showFullVideoAd
                        // routes to showGdtFullVideo.
                        loadCallback.onSuccess(FullScreenVideoResult.FullScreenVideoEmpty)
                    }

                    override fun onADExposure() {
                    }

                    override fun onADClicked() {}

                    override fun onADClosed() {
                        // Close always reports true, because this path does not track video
                        // completion.
                        fullVideoCallback?.onClose(true)
                    }

                    override fun onADLeftApplication() {}

                    override fun onNoAD(error: AdError?) {
                        // After render the error goes to the show callback; before render it fails
                        // the load.
                        if (rendered) {
                            fullVideoCallback?.onError(error?.errorCode, error?.errorMsg)
                        } else {
                            loadCallback.onFail(error?.errorCode.toString(), error?.errorMsg.toString())
                        }
                    }

                    override fun onADReceive() {}

                    override fun onADOpened() {

                        // Opening the interstitial counts as the ad being shown.
                        fullVideoCallback?.show()
                    }

                    override fun onRenderFail() {}

                }
            )

            interstitialAd!!.loadFullScreenAD()


        }
    }

    // --- 广告展示统一入口：奖励、全屏视频 ---
    fun showFullVideoAd(activity: Activity, fullVideoAd: FullScreenVideoResult, showCallback: AdShowCallback?) {
        // A Loaded result holds its Pangle ad; an Empty result means the interstitial held in
        // interstitialAd.
        when (fullVideoAd) {
            is FullScreenVideoResult.FullScreenVideoLoaded -> {
                showPangleFullVideo(fullVideoAd, activity, showCallback)
            }

            is FullScreenVideoResult.FullScreenVideoEmpty -> {
                showGdtFullVideo(activity, showCallback)

            }
        }
    }

    fun showRewardAd(activity: Activity, rewardAd: RewardVideoResult, rewardAdShowCallBack: RewardShowCallback) {
        // Same split as full-screen: a Loaded result is a Pangle ad, and an Empty result uses the
        // GDT rewardVideoAd field.
        when (rewardAd) {
            is RewardVideoResult.RewardVideoLoaded -> {
                showPangleReward(rewardAd, activity, rewardAdShowCallBack)
            }

            is RewardVideoResult.RewardVideoEmpty -> {
                showGdtReward(rewardAdShowCallBack)
            }
        }
    }

    // --- 穿山甲 奖励视频 ---
    private fun showPangleReward(
        rewardAd: RewardVideoResult.RewardVideoLoaded,
        activity: Activity,
        rewardShowCallBack: RewardShowCallback?
    ) {
        // Per-show flag captured by the listener; onClose reports false unless onVideoComplete
        // fired first.
        var complete = false
        val video = rewardAd.ad
        // The listener is attached on each show, so this show's events go only to this call's
        // callback.
        video.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                rewardShowCallBack?.show()
            }

            override fun onVideoComplete() {
                complete = true
            }

            override fun onAdVideoBarClick() {}

            override fun onSkippedVideo() {}

            override fun onAdClose() {
                rewardShowCallBack?.onClose(complete)
            }

            override fun onVideoError() {
                // Video errors reach the callback with neither a code nor a message.
                rewardShowCallBack?.onError(null, null)
            }

            // Ignored; reward data is taken from onRewardArrived.
            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                code: Int,
                msg: String?
            ) {
            }

            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                // A reward that failed verification is not passed on.
                if (!isRewardValid) return


                // Reward data comes from the eCPM of the shown ad: an eCPM of 152.7 is floored to
                // 152 and sent as "152", with the serving SDK's name as the platform.
                val gromoreAd =
                    rewardAd.ad.mediationManager
                val money  = gromoreAd.showEcpm.ecpm.toDouble().let{Math.floor(it).toInt().toString()}
                val adPlateName = gromoreAd.showEcpm.sdkName
                // A missing bundle or key gives an empty transId.
                val transId = extraInfo?.getString("transId", "") ?: ""

                val reward = RewardResult(money,adPlateName,transId)


                rewardShowCallBack?.onReward(reward)
            }

        })
        video.showRewardVideoAd(activity)
    }

    // --- 广告展示实现：穿山甲/优量汇 全屏视频 ---
    private fun showPangleFullVideo(
        fullLoaded: FullScreenVideoResult.FullScreenVideoLoaded,
        activity: Activity,
        showCallback: AdShowCallback?
    ) {
        // Same completion rule as the rewarded show.
        var complete = false
        fullLoaded.ad.setFullScreenVideoAdInteractionListener(object :
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                showCallback?.show()
            }

            override fun onAdVideoBarClick() {}
            override fun onAdClose() {
                showCallback?.onClose(complete)
            }

            override fun onVideoComplete() {
                complete = true
            }

            override fun onSkippedVideo() {}
        })
        fullLoaded.ad.showFullScreenVideoAd(activity)
    }

    private fun showGdtFullVideo(activity: Activity, showCallback: AdShowCallback?) {
        // Stored before showing so the interstitial listener, bound at load, can reach it; without
        // a loaded ad the callback gets code 404 directly.
        fullVideoCallback = showCallback

        if (interstitialAd != null) {
            interstitialAd!!.showFullScreenAD(activity)
        } else {
            showCallback?.onError(404, "广告未加载或加载异常")
        }
    }

    private fun showGdtReward(showCallback: RewardShowCallback?) {

        // Set before showAD because the listener built at load reads it; it is cleared again when
        // no ad is held.
        rewardCallback = showCallback

        if (rewardVideoAd != null) {
            rewardVideoAd!!.showAD()
        } else {
            rewardCallback = null
            showCallback?.onError(404, "广告未加载或加载异常")
        }
    }

}
