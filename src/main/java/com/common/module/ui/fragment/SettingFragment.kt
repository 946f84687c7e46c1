/*
 * Full-screen settings page that shows nickname, user code and phone from the profile LiveData and
 * opens the account deletion dialog.
 */
package com.common.module.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.common.module.databinding.FragmentSettingBinding
import com.common.module.ui.base.FullScreenDialogFragment
import com.common.module.ui.dialog.DeleteUserDialog
import com.common.module.ui.vm.SettingViewModel
import com.question.spring.R
import ext.setOnClick

/**
 * 设置：显示账号资料，可注销账号
 */
class SettingFragment : FullScreenDialogFragment() {

    private val viewModel: SettingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSettingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        observeEvent(viewModel.uiState)
        viewModel.profile.observe(viewLifecycleOwner) {
            // run puts userInfo's fields in scope for the format string.
            binding.settingProfile.text = it.userInfo.run { getString(R.string.setting_profile, nickname, userCode, phone) }
        }
        binding.settingBack.setOnClickListener { dismissAllowingStateLoss() }
        binding.settingDeleteUser.setOnClick {
            // Shown on the parent manager with the class simple name as its tag, so it sits beside
            // this page rather than inside it and stays if this page is dismissed.
            DeleteUserDialog().show(parentFragmentManager, DeleteUserDialog::class.java.simpleName)
        }
        return binding.root
    }
}
