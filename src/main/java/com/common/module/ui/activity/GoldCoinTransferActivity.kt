/*
 * Two-step transfer screen. The perform button checks the input and asks the view model to look up
 * the transfer. The looked-up result is kept in pending and enables the submit button, and submit
 * then hands pending back to the view model. The balance line follows the view model's goldTotal,
 * and its uiState events go through observeEvent.
 */
package com.common.module.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.common.module.databinding.ActivityGoldCoinTransferBinding
import com.common.module.logic.bean.TransferResponseBean
import com.common.module.ui.base.BaseActivity
import com.common.module.ui.vm.GoldCoinTransferViewModel
import com.question.spring.R
import event.ToastHelper
import ext.setOnClick

/**
 * 金币转账：填写对方邀请码和数量，先查询确认，再确认转出
 */
class GoldCoinTransferActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, GoldCoinTransferActivity::class.java))
        }
    }

    private val viewModel by viewModels<GoldCoinTransferViewModel>()

    // The checked transfer that the confirm button sends, once.
    private var pending: TransferResponseBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityGoldCoinTransferBinding>(this, R.layout.activity_gold_coin_transfer)
        binding.lifecycleOwner = this
        observeEvent(viewModel.uiState)
        binding.back.setOnClickListener { finish() }
        binding.transferPerform.setOnClick {
            val code = binding.transferCode.text.toString().trim()
            // Blank or non-numeric text gives null instead of throwing, and the check below treats
            // that as missing input.
            val amount = binding.transferAmount.text.toString().toFloatOrNull()
            if (code.isEmpty() || amount == null) {
                showToast(ToastHelper.info(getString(R.string.toast_transfer_input)))
            } else {
                viewModel.perform(code, amount)
            }
        }
        binding.transferSubmit.setOnClick {
            pending?.let { viewModel.submit(it) }
            // Clearing pending and disabling the button straight after sending means a second tap
            // cannot resend the same transfer; a new perform is needed.
            pending = null
            binding.transferSubmit.isEnabled = false
            binding.transferInfo.text = ""
        }
        viewModel.goldTotal.observe(this) {
            binding.transferBalance.text = getString(R.string.transfer_balance, it)
        }
        viewModel.transferResult.observe(this) {
            // A null value is ignored, so only a real lookup result arms the submit button.
            it ?: return@observe
            pending = it
            binding.transferInfo.text = getString(R.string.transfer_info, it.nickname, it.userCode, it.amount)
            binding.transferSubmit.isEnabled = true
            // The result has already been copied into pending and the text, so the view model is
            // told to clear it only after it has been used.
            viewModel.clearTransferResult()
        }
    }
}
