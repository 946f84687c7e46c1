/*
 * Runs the startup screen: it asks for privacy consent when needed, checks for an app update,
 * validates the cached login token, then fetches a splash ad unit and shows the ad before opening
 * the main screen. Control moves through SplashViewModel LiveData observers registered in
 * observeData. releaseInfo leads to loadCachedUserInfo, userInfoLiveData leads to a token refresh,
 * the login screen or loadAd, and adUnit leads to loading and then showing the ad. Most failure
 * branches fall through to navigateToMain. The resumed and adClosed flags together decide when the
 * activity may leave after the ad, so the jump to the main screen happens only while this screen
 * is in front.
 */
package com.common.module.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ads.SplashAdController
import app.report.CrashLogger
import app.report.Logger
import ads.result.SplashRequest
import ads.result.SplashResult
import com.common.module.databinding.ActivitySplashBinding
import com.common.module.logic.bean.AdPlatform
import com.common.module.logic.bean.AdUnitResponseBean
import com.common.module.ui.base.BaseActivity
import com.common.module.ui.dialog.PrivacyDialog
import com.common.module.ui.dialog.UpdateAppDialog
import com.common.module.ui.vm.SplashViewModel
import com.question.spring.MApplication
import com.question.spring.R
import ads.callback.AdLoadCallback
import ads.callback.AdShowCallback
import kotlinx.coroutines.launch
import adconfig.AdConfig
import listener.PrivacyListener
import callback.DismissCallback
import polling.WaitUntil

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    private val viewModel by viewModels<SplashViewModel>()

    private val mApplication by lazy { application as MApplication }

    private val splashAdController by lazy {
        SplashAdController()
    }

    /**
     * Kept nullable so showSplashAd can check it before touching the ad container.
     */
    private var binding: ActivitySplashBinding? = null

    //是否恢复
    private var resumed = false

    //是否关闭广告
    private var adClosed = false

    /**
     * Set once the consent step is done; both ad steps measure a shared 5000 ms budget from it, so
     * time spent on the update and token checks shrinks their waits.
     */
    private var startTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivitySplashBinding>(
            this, R.layout.activity_splash
        )
        observeEvent(viewModel.uiState)
        binding.lifecycleOwner = this
        this.binding = binding
        // 隐私协议检查
        checkPrivacy()
        observeData()
    }

    private fun checkPrivacy() {
        // When isLoggedIn returns true, the dialog is skipped and the update check starts at once;
        // otherwise the whole chain waits for onAgree.
        if (viewModel.isLoggedIn()) {
            startTime = System.currentTimeMillis()
            //请求应用更新
            viewModel.checkAppUpdate()
        } else {
            val privacyDialog = PrivacyDialog()
            privacyDialog.setListener(object : PrivacyListener {
                override fun onAgree() {
                    startTime = System.currentTimeMillis()
                    viewModel.clearSession()
                    // initSdks is only started here; the ad steps later poll mApplication.isReady
                    // for the remaining budget rather than assuming it has finished.
                    mApplication.initSdks()
                    // 用户同意隐私协议，检查APP更新
                    viewModel.checkAppUpdate()
                }

                override fun onDisagree() {
                    // 用户不同意隐私协议，退出应用
                    finish()
                }

                override fun onPageOpen(page: Int) {
                    openPrivacyPage(page)
                }
            })
            showFragment(privacyDialog)
        }
    }

    //监听是否更新检查
    private fun observeData() {
        viewModel.releaseInfo.observe(this) {
            // Both branches end in loadCachedUserInfo, the dialog one only when the dialog is
            // dismissed, so the token check always follows the update step.
            if (it.verNumber > 3) {
                val updateAppDialog = UpdateAppDialog()
                updateAppDialog.setDismissCallback(object : DismissCallback {
                    override fun onDismiss() {
                        viewModel.loadCachedUserInfo()
                    }
                })
                // 准备版本信息数据并传递给对话框
                val bundle = Bundle()
                bundle.putSerializable("updateInfo", it)
                updateAppDialog.arguments = bundle
                showFragment(updateAppDialog)
            } else {
                viewModel.loadCachedUserInfo()
            }
        }

        /**
         * 登录信息未过期即登录成功否则跳转登录页
         * */
        viewModel.userInfoLiveData.observe(this) { bean ->
            if (bean != null) {
                // Token times are compared in seconds. Checks run from hardest to softest: past
                // refreshExp goes to login, and past exp or within 7200 s of it calls
                // refreshUserInfo without saving a token or loading the ad. For example, exp = now
                // + 3600 gives 3600 <= 7200, so a refresh is requested.
                val currentTimeStamp = System.currentTimeMillis() / 1000
                // token已永久失效
                if (currentTimeStamp >= bean.tokenInfo.refreshExp.toLong()) {
                    navigateToLogin()
                    return@observe
                }
                val exp = bean.tokenInfo.exp.toLong()
                //当前token已过期
                if (currentTimeStamp >= exp) {
                    viewModel.refreshUserInfo()
                    return@observe
                }

                //当前token快过期
                val timeRemaining = exp - currentTimeStamp
                if (timeRemaining <= 7200L) {
                    viewModel.refreshUserInfo()
                    return@observe
                }
                //更新当前用户token
                AdConfig.saveToken(bean.tokenInfo.token)
                //请求开屏广告位
                viewModel.loadAd()
            } else {
                navigateToLogin()
            }
        }

        /**
         * 更新登录信息成功后加载广告
         * */
        viewModel.userInfo.observe(this) {
            //请求开屏广告位
            viewModel.loadAd()
        }

        /**
         * 广告位信息获取成功后显示广告
         * */
        viewModel.adUnit.observe(this) {
            Logger.debug("SplashActivity", "开屏广告位====$it")
            // An empty ad unit id is reported as an exception, and the ad is skipped.
            if (it.adUnitId != "") {
                // loadAdUnit suspends while polling, so it runs in lifecycleScope and is cancelled
                // with the activity.
                lifecycleScope.launch {
                    loadAdUnit(it)
                }
            } else {
                CrashLogger.logException(RuntimeException(getString(R.string.bug_splash_null)))
                navigateToMain()
            }
        }
    }

    private suspend fun loadAdUnit(adUnit: AdUnitResponseBean) {
        val adPlatform = AdConfig.adPlatform()
        if (adPlatform == AdPlatform.Gromore.platform) {
            //展示穿山甲
            loadSplashAd(SplashRequest.GromoreSplashRequest(adUnit.adUnitId.toString(), 3500))
        } else if (adPlatform == AdPlatform.GdtUnion.platform) {
            //展示联盟
            loadSplashAd(SplashRequest.UnionSplashRequest(adUnit.adUnitId.toString()))
        } else {
            // Any other platform value is reported to CrashLogger, and the ad is skipped.
            CrashLogger.logException(RuntimeException("\u672a\u77e5\u5e7f\u544a\u5e73\u53f0"))
            navigateToMain()
        }
    }

    private suspend fun loadSplashAd(request: SplashRequest) {
        //最多等待5000毫秒预初始化
        val remainTime = 5000 - (System.currentTimeMillis() - startTime)
        val result = WaitUntil.waitFor("SplashActivity", "loadSplashAd",remainTime) {
            mApplication.isReady()
        }
        if (result == true) {
            splashAdController.loadSplashAd(this, request, object : AdLoadCallback<SplashResult> {
                override fun onSuccess(ad: SplashResult) {
                    // onSuccess is not a suspend function, so showing is launched as a new
                    // coroutine.
                    lifecycleScope.launch {
                        showSplashAd(ad)
                    }
                }

                override fun onFail(code: String, message: String) {
                    Logger.debug("SplashActivity", "开屏广告加载失败,message===$message")
                    navigateToMain()
                }
            })
        } else {
            navigateToMain()
        }
    }

    private suspend fun showSplashAd(result: SplashResult) {
        //最多等待5000毫秒预初始化
        val remainTime = 5000 - (System.currentTimeMillis() - startTime)
        val ready = WaitUntil.waitFor("SplashActivity", "showSplashAd",remainTime) {
            mApplication.isReady()
        }
        // The binding check guards against having no container to show the ad in.
        if (ready == true && binding != null) {
            // The container is cleared first so an earlier view cannot stay under the new ad.
            binding!!.splashAdCl.removeAllViews()
            val root = binding!!.splashAdCl
            splashAdController.showSplash(root, result, object : AdShowCallback {
                override fun show() {
                    Logger.debug("SplashActivity", "开屏广告展示")
                }

                override fun onClose(closed: Boolean) {
                    Logger.debug("SplashActivity", "开屏广告关闭")
                    // The ad is destroyed before the flags change; navigation then depends on
                    // whether the activity is in front.
                    splashAdController.destroySplashAd(result)
                    adClosed = true
                    tryNavigate()
                }

                // An ad that fails to show counts as closed, so the splash goes on as after a close.
                override fun onError(errorCode: Int?, message: String?) {
                    Logger.debug("SplashActivity", "error:开屏广告加载失败 ")
                    adClosed = true
                    tryNavigate()
                }
            })
        } else {
            navigateToMain()
        }
    }

    /**
     * If the ad closes while the activity is in front, both flags are true and it navigates now.
     * If the ad closes while paused, resumed is set to true as a marker, so the next onResume
     * calls this again and navigates.
     */
    private fun tryNavigate() {
        //必须在activity可见+广告关闭情况下才跳转主页，其他情况只修改状态
        if (resumed && adClosed) {
            navigateToMain()
        } else {
            resumed = true
        }
    }

    private fun navigateToMain() {
        MainActivity.startActivity(this)
        finish()
    }

    private fun openPrivacyPage(page: Int) {
        PrivacyActivity.startActivity(this, page)
    }

    override fun onKeyDown(
        keyCode: Int, event: KeyEvent?
    ): Boolean {
        // 屏蔽返回键
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared so that an ad closing while in the background only records state instead of
        // navigating.
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        // resumed is true here only when tryNavigate marked it during the pause, so this replays
        // the pending navigation.
        if (resumed) {
            tryNavigate()
        }
        resumed = true
    }
}
