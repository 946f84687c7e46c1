/*
 * Full-screen list of tasks built as plain TextViews, rebuilt completely on every taskList update.
 * Loading starts once the observer is attached.
 */
package com.common.module.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.common.module.databinding.DialogMissionBinding
import com.common.module.ui.base.FullScreenDialogFragment
import com.common.module.ui.vm.MissionViewModel
import com.question.spring.R

/**
 * 每日任务：每项任务的名称、奖励和进度
 */
class MissionDialog : FullScreenDialogFragment() {

    private val viewModel: MissionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DialogMissionBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        observeEvent(viewModel.uiState)
        binding.dialogClose.setOnClickListener { dismissAllowingStateLoss() }
        // The container is emptied first, so a reload replaces the rows rather than adding to
        // them.
        viewModel.taskList.observe(viewLifecycleOwner) { tasks ->
            binding.missionList.removeAllViews()
            tasks.forEach {
                binding.missionList.addView(TextView(requireContext()).apply {
                    // Status 1 uses the done format with title and reward. Any other status adds
                    // progress and target, so a task at 2 of 5 passes 2 and 5 to mission_item.
                    text = if (it.status == 1) getString(R.string.mission_done, it.title, it.reward)
                    else getString(R.string.mission_item, it.title, it.reward, it.progress, it.target)
                    // These values are raw pixels, 16 above and below, not dp.
                    setPadding(0, 16, 0, 16)
                })
            }
        }
        viewModel.loadMissionList()
        return binding.root
    }
}
