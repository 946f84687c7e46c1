package com.common.module.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.common.module.databinding.DialogWaitingBinding
import com.common.module.ui.base.BaseDialogFragment

/**
 * 加载中的等待弹窗，由BaseActivity显示和关闭
 */
class WaitingDialog : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        isCancelable = false
        return DialogWaitingBinding.inflate(inflater, container, false).root
    }

    /**
     * Removes the dialog before returning. A show still pending is carried out first, so it
     * cannot come back after this.
     */
    fun dismissNow() {
        val manager = parentFragmentManager
        manager.executePendingTransactions()
        dismissAllowingStateLoss()
        manager.executePendingTransactions()
    }
}
