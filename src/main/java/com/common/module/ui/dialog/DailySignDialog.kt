/*
 * Full-screen daily sign-in dialog with three buttons. The receive button runs the caller's
 * listener and then dismisses. The close and not-receive buttons only dismiss. Each path uses
 * dismissAllowingStateLoss, so dismissing after the activity has saved its state does not throw.
 */
package com.common.module.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.common.module.databinding.DialogDailySignBinding
import com.common.module.ui.base.FullScreenDialogFragment
import ext.setOnClick

/**
 * 每日签到的弹窗
 */
open class DailySignDialog : FullScreenDialogFragment() {

    //点击的响应
    private var clickListener: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = DialogDailySignBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        bindViews(binding)
        return binding.root
    }

    fun setClickListener(listener: View.OnClickListener?) {
        this.clickListener = listener
    }

    /**
     * Read-only view of the listener that the receive button calls.
     */
    val getClickListener: View.OnClickListener? get() = clickListener

    fun bindViews(binding: DialogDailySignBinding) {
        // 点击领取
        binding.dailySignReceive.setOnClick {
            // The listener runs before the dismissal, so it can still act while the dialog is
            // showing; with no listener, the click only closes the dialog.
            getClickListener?.onClick(view)
            dismissAllowingStateLoss()
        }
        // 弹窗的×
        binding.dialogClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // 不领取
        binding.notReceive.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
