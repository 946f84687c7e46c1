/*
 * Shows one legal text chosen by the page extra. The view model loads a single bean holding both
 * texts, and the observer picks the field that matches the title chosen in onCreate.
 */
package com.common.module.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.common.module.databinding.ActivityPrivacyBinding
import com.common.module.ui.base.BaseActivity
import com.common.module.ui.vm.PrivacyViewModel
import com.question.spring.R

/**
 * 隐私政策(page 1)或用户协议(page 2)页面
 */
class PrivacyActivity : BaseActivity() {

    companion object launcher {
        fun startActivity(context: Context, page: Int) {
            context.startActivity(Intent(context, PrivacyActivity::class.java).putExtra("page", page))
        }
    }

    private val viewModel by viewModels<PrivacyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityPrivacyBinding>(this, R.layout.activity_privacy)
        observeEvent(viewModel.uiState)
        binding.lifecycleOwner = this
        // Any value other than 2, including a missing extra that reads as the default 1, shows the
        // privacy policy.
        val agreement = intent.getIntExtra("page", 1) == 2
        binding.privacyTitle.setText(if (agreement) R.string.page_agreement else R.string.page_privacy)
        binding.privacyBack.setOnClickListener { finish() }
        viewModel.privacy.observe(this) {
            binding.privacyContent.text = if (agreement) it.agreement else it.privacy
        }
        // The fetched bean carries both texts, and the flag above decides which one appears.
        viewModel.loadPrivacy()
    }
}
