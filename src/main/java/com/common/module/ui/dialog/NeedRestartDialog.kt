/*
 * Non-cancelable prompt whose single button relaunches the app. restart() starts the launch intent
 * in a cleared new task, finishes every activity of this task and then kills the process, so the
 * next start initializes from nothing.
 */
package com.common.module.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.common.module.databinding.DialogNeedRestartBinding
import com.common.module.ui.base.BaseDialogFragment

/**
 * 广告配置变化后，需要重启应用才能用新配置初始化广告SDK
 */
class NeedRestartDialog : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DialogNeedRestartBinding.inflate(inflater, container, false)
        isCancelable = false
        binding.restartConfirm.setOnClickListener { restart() }
        return binding.root
    }

    // Starts the launcher screen in a fresh task, then ends this process.
    private fun restart() {
        val activity = requireActivity()
        // If the package has no launch intent, nothing is started, but the activities still finish
        // and the process still ends.
        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(it)
        }
        activity.finishAffinity()
        // This comes after startActivity, so the launch request has already been handed to the
        // system before the process ends.
        Process.killProcess(Process.myPid())
    }
}
