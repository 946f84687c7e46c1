/*
 * Shows a team statistics screen with an invite-friends dialog and a banner ad. onCreate inflates
 * the layout, stores the binding and calls setupViews, which sets up the statistics list and the
 * click handlers and then starts observeData. Statistics go straight into the adapter. The ad unit
 * answer goes through handleAdUnit, which builds a request for the configured ad platform; loadAd
 * then fetches the banner and showAd places it in bannerContainer. One lazily created
 * BannerAdController is shared by these calls and released in onDestroy.
 */
package com.common.module.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.BannerAdController
import app.report.CrashLogger
import adconfig.AdConfig
import event.ToastHelper
import ext.setOnClick
import ads.callback.AdLoadCallback
import ads.callback.AdShowCallback
import ads.result.BannerRequest
import ads.result.ExpressBannerResult
import com.common.module.databinding.ActivityTeamBinding
import com.common.module.logic.adapter.StatisticsAdapter
import com.common.module.logic.bean.AdPlatform
import com.common.module.logic.bean.AdUnitResponseBean
import com.common.module.logic.bean.BannerAd
import com.common.module.ui.base.BaseActivity
import com.common.module.ui.dialog.InviteFriendsDialog
import com.common.module.ui.vm.TeamViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.question.spring.MApplication
import com.question.spring.R

class TeamActivity : BaseActivity() {
    /**
     * Null until onCreate assigns it, which happens before setupViews starts any loading; the ad
     * callbacks read it with safe calls.
     */
    private var binding: ActivityTeamBinding? = null

    private val viewModel by viewModels<TeamViewModel>()

    companion object {
        /**
         * 启动 Activity
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, TeamActivity::class.java))
        }
    }

    /**
     * 初始化视图和订阅状态
     */
    @SuppressLint("SetTextI18n")
    private fun setupViews(binding: ActivityTeamBinding) {
        val statisticsAdapter = StatisticsAdapter(this)
        // The adapter decides the list shape: a grid layout gets two columns per row, anything
        // else becomes a vertical list.
        if (statisticsAdapter.layoutConfig().isGrid()) {
            binding.statistics.layoutManager = GridLayoutManager(this, 2)
        } else {
            binding.statistics.layoutManager = LinearLayoutManager(this)
        }
        binding.statistics.adapter = statisticsAdapter

        // Both lookups are nullable, so a layout without a back view or toolbar simply gets no
        // handler; either one closes the screen.
        findViewById<View?>(R.id.back)?.setOnClickListener {
            onBackClick(it)
        }
        findViewById<MaterialToolbar?>(R.id.toolbar)?.setNavigationOnClickListener {
            onNavigationClick(it)
        }

        binding.inviteFriends.setOnClick {
            showFragment(InviteFriendsDialog())
        }

        observeData(statisticsAdapter)
        // The privacy entry is hidden, but its click handler is still wired and opens privacy page
        // type 1.
        binding.teamPrivacy.visibility = View.GONE
        binding.teamPrivacy.setOnClick {
            openPrivacy(1)
        }
    }

    /**
     * 回退按钮点击事件
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 导航按钮点击事件
     */
    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun observeData(statisticsAdapter: StatisticsAdapter) {
        // Statistics load before their observer is attached: LiveData hands the latest value to an
        // observer once it becomes active. adUnit is a MutableResult, which drops a value set before
        // observe (a fast answer can come inside loadAdUnit), so it is observed before loading.
        viewModel.loadStatistics()
        viewModel.statistics.observe(this) {
            statisticsAdapter.submitList(it.statistics)
        }
        viewModel.adUnit.observe(this) {
            handleAdUnit(it)
        }
        viewModel.loadAdUnit(BannerAd)
    }

    /**
     * 页面创建时观察UI事件并初始化视图
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeEvent(viewModel.uiState)
        DataBindingUtil.setContentView<ActivityTeamBinding>(
            this,
            R.layout.activity_team
        ).apply {
            observeEvent(viewModel.uiState)
            this.lifecycleOwner = this@TeamActivity
            binding = this
            setupViews(this)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // bannerAdController is lazy, so this creates the controller here if no ad was ever
        // requested.
        bannerAdController.destroyAd(ExpressBannerResult.ExpressBannerEmpty)
    }


    /**
     * Created on first use; the same instance loads, shows and finally destroys the banner.
     */
    private val bannerAdController by lazy { BannerAdController() }

    /**
     * The cast throws ClassCastException if the application object is not an MApplication.
     */
    private val app by lazy { application as MApplication }

    /**
     * Picks the request shape by platform. Gromore gets a SizedBannerRequest with the unit id and
     * false. GdtUnion gets a ViewBannerRequest that carries bannerContainer directly, so binding
     * must already be set. Any other platform value is only logged, and no ad is requested.
     */
    private fun handleAdUnit(adUnitResponseBean: AdUnitResponseBean) {
        val currentPlatform = AdConfig.adPlatform()
        if (currentPlatform == AdPlatform.Gromore.platform) {
            val sizedBannerRequest =
                BannerRequest.SizedBannerRequest(adUnitResponseBean.adUnitId.toString(), false)
            loadAd(sizedBannerRequest)
        } else if (currentPlatform == AdPlatform.GdtUnion.platform) {
            val viewBannerRequest =
                BannerRequest.ViewBannerRequest(adUnitResponseBean.adUnitId.toString(), binding!!.bannerContainer)
            loadAd(viewBannerRequest)
        } else {
            CrashLogger.logException(RuntimeException("未知广告平台"))
        }
    }


    /**
     * Does nothing but log and toast when the ad SDK is not initialized, so no retry happens on
     * that path.
     */
    private fun loadAd(request: BannerRequest) {
        if (app.isAdSdkInitialized()) {
            bannerAdController.loadAd(
                this,
                request,
                object : AdLoadCallback<ExpressBannerResult> {
                    override fun onSuccess(ad: ExpressBannerResult) {
                        showAd(ad)
                    }

                    // A failure reloads the same request while viewModel.shouldRetry() allows it,
                    // so the number of attempts is set by the view model. When no retry is left,
                    // the container is hidden.
                    override fun onFail(code: String, message: String) {
                        if (viewModel.shouldRetry()) {
                            loadAd(request)
                        } else {
                            binding?.bannerContainer?.visibility = View.GONE
                        }
                        // Runs after both branches, so any partial banner views are cleared even
                        // while a retry is pending.
                        binding?.bannerContainer?.removeAllViews()
                    }
                },
            )
        } else {
            CrashLogger.logException(
                RuntimeException(
                    getString(R.string.bug_ad_sdk_null)
                )
            )
            showToast(ToastHelper.info(getString(R.string.toast_ad_sdk_init_fail)))
        }
    }

    /**
     * Skipped when binding is null. The show callbacks are empty, so closing or show errors do not
     * change the layout here.
     */
    private fun showAd(ad: ExpressBannerResult) {
        binding?.let {
            bannerAdController.showAd(this, it.bannerContainer, ad, object : AdShowCallback {
                override fun onClose(closed: Boolean) {
                }

                override fun show() {
                }

                override fun onError(
                    code: Int?,
                    message: String?
                ) {
                }
            })
        }
    }

    private fun openPrivacy(type: Int) {
        PrivacyActivity.startActivity(this, type)
    }


}
