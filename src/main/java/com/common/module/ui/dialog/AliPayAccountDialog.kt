/*
 * Full-screen dialog for entering the name and account used for a withdrawal. On confirm it checks
 * that both fields are non-empty, showing a toast through the host activity otherwise. When both
 * are filled, it passes a WithdrawUserInfo to the callback the caller set, then dismisses. The
 * callback is a plain field and must be set through setConfirmCallback before the user confirms.
 */
package com.common.module.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.common.module.databinding.DialogAlipayAccountBinding
import com.common.module.logic.bean.WithdrawUserInfo
import com.common.module.ui.base.FullScreenDialogFragment
import com.question.spring.R
import event.ToastHelper

/**
 * 提现时输入提现的info，一般是姓名和账户
 */
class AliPayAccountDialog : FullScreenDialogFragment() {

    //确认回调
    private var confirmCallback: ((WithdrawUserInfo) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DialogAlipayAccountBinding.inflate(inflater, container, false)
        // Back press or an outside tap dismisses without calling the callback.
        isCancelable = true // 按返回键、点外部可关闭
        binding.lifecycleOwner = viewLifecycleOwner
        initView(binding)
        return binding.root
    }

    fun initView(binding: DialogAlipayAccountBinding) {
        binding.userinfoConfirm.setOnClickListener {
            // Only emptiness is checked, so text made only of spaces passes; the name is validated
            // before the account.
            val name = binding.nameInput.editableText.toString()
            if (name.isEmpty()) {
                // This toast goes through the host activity, which drops repeats of the same
                // message within its debounce window.
                showToast(ToastHelper.info(getString(R.string.toast_alipay_name_empty)))
                return@setOnClickListener
            }

            val account = binding.accountInput.editableText.toString()
            if (account.isEmpty()) {
                showToast(ToastHelper.info(getString(R.string.toast_alipay_account_empty)))
                return@setOnClickListener
            }

            // With no callback set, the entered data is discarded but the dialog still closes.
            confirmCallback?.invoke(WithdrawUserInfo(name, account))
            dismiss()
        }
    }

    /**
     * Passing null clears a callback set earlier.
     */
    fun setConfirmCallback(callback: ((WithdrawUserInfo) -> Unit)?) {
        confirmCallback = callback
    }
}
