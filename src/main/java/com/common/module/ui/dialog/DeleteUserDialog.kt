/*
 * Account deletion prompt. Confirm asks the view model to delete the user; a true deleteResult
 * sends the user to login, and false shows a failure toast and keeps the dialog open. Cancel only
 * closes it.
 */
package com.common.module.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.common.module.databinding.DialogDeleteUserBinding
import com.common.module.ui.base.BaseDialogFragment
import com.common.module.ui.vm.DeleteUserViewModel
import com.question.spring.R
import ext.setOnClick

/**
 * 注销账号的确认弹窗：注销后回到登录页
 */
class DeleteUserDialog : BaseDialogFragment() {

    private val viewModel: DeleteUserViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DialogDeleteUserBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.deleteConfirm.setOnClick { viewModel.deleteUser() }
        binding.deleteCancel.setOnClickListener { dismissAllowingStateLoss() }
        // Observed on viewLifecycleOwner so that results stop arriving once the dialog's view is
        // destroyed.
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            if (it) navigateToLogin() else showToast(getString(R.string.toast_delete_user_fail))
        }
        return binding.root
    }
}
