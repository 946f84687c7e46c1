/*
 * Shows an invite code and its QR image, both supplied as LiveData by InviteFriendsViewModel, and
 * lets the user long-press the dialog to save it to the gallery. A long press hides the hint and
 * close button, checks storage permission on older Android versions, and then captures the root
 * view on a background thread. That thread posts a success or failure message to a main-thread
 * Handler. The Handler puts both views back, hides the waiting dialog and shows a toast. The
 * binding field is set in onCreateView, and both the Handler and saveQrCode read it.
 */
package com.common.module.ui.dialog

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.common.module.databinding.DialogInviteFriendsBinding
import com.common.module.ui.base.BaseDialogFragment
import com.common.module.ui.vm.InviteFriendsViewModel
import com.question.spring.R
import app.report.ViewSaver
import permissions.PermissionUtils

class InviteFriendsDialog: BaseDialogFragment() {
    companion object {
        /**
         * Message codes for the Handler, which treats any code other than SAVE_QR_SUCCESS as a
         * failure.
         */
        private const val SAVE_QR_SUCCESS = 200
        private const val SAVE_QR_FAIL = 400
    }

    private var binding: DialogInviteFriendsBinding? = null
    private val viewModel: InviteFriendsViewModel by viewModels()

    /**
     * Runs on the main looper, so the background save thread can hand off its result for view
     * changes and toasts.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        // A dialog closed before the result came has no views or host left to report to.
        if (!isAdded) return@Handler true
        when (msg.what) {
            SAVE_QR_SUCCESS -> {
                binding?.saveQrHint?.visibility = View.VISIBLE
                binding?.dialogClose?.visibility = View.VISIBLE
                hideWaitingDialog()
                showToast(getString(R.string.toast_save_qrcode_success))
            }

            else -> {
                binding?.saveQrHint?.visibility = View.VISIBLE
                binding?.dialogClose?.visibility = View.VISIBLE
                hideWaitingDialog()
                showToast(getString(R.string.toast_save_qrcode_fail))
            }
        }
        true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DialogInviteFriendsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        observeEvent(viewModel.uiState)
        // The field is kept for the Handler and saveQrCode; the helpers below take the local
        // binding directly.
        this.binding = binding
        bindClickListeners(binding)
        observeViewModel(binding)
        return binding.root
    }

    private fun observeViewModel(binding: DialogInviteFriendsBinding) {
        viewModel.getInviteCode().observe(viewLifecycleOwner) {
            // The invite code is passed as a format argument to the invite_code string.
            binding.inviteTitle.text = getString(R.string.invite_code, it)
        }
        // Each emission is a Result: a success sets the QR bitmap, and a failure only shows a
        // toast.
        viewModel.getQrResult().observe(viewLifecycleOwner) { it ->
            it.onSuccess {
                binding.inviteReceive.setImageBitmap(it)
            }
            it.onFailure {
                showToast(getString(R.string.toast_show_qrcode_fail))
            }
        }
    }

    private fun bindClickListeners(binding: DialogInviteFriendsBinding) = with(binding) {
        inviteRoot.setOnLongClickListener { view ->
            saveQrCodeWithPermission(view, saveQrHint, dialogClose)
            // Returning true consumes the long press.
            return@setOnLongClickListener true
        }
        dialogClose.setOnClickListener { dismiss() }
    }

    // Hint and close button are hidden so they are not part of the saved image
    private fun saveQrCodeWithPermission(view: View, saveQrHint: TextView, dialogClose: ImageView) {
        // From Android Q on, the save goes ahead without a storage permission check; below Q,
        // WRITE_EXTERNAL_STORAGE must already be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveQrHint.visibility = View.GONE
            dialogClose.visibility = View.GONE
            saveQrCode(view)
        } else if (PermissionUtils.hasPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveQrHint.visibility = View.GONE
            dialogClose.visibility = View.GONE
            saveQrCode(view)
        } else {
            showToast(getString(R.string.toast_request_authority))
            // The request is made through the activity, so its result goes to the activity's
            // callback rather than to this fragment, and no save is started on this path.
            requireActivity().requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 200
            )
        }
    }

    private fun saveQrCode(view: View) {
        // A null value means the code has not loaded yet; the views are restored here because no
        // Handler message will follow.
        val inviteCode = viewModel.getInviteCode().value
        if (inviteCode == null) {
            showToast(getString(R.string.toast_get_invite_code_fail))
            binding?.saveQrHint?.visibility = View.VISIBLE
            binding?.dialogClose?.visibility = View.VISIBLE
            return
        }
        showWaitingDialog()
        Thread {
            // The whole inviteRoot view is what gets saved, and a non-null return counts as
            // success.
            if (ViewSaver.saveToGallery(view, "InvitationCode_$inviteCode") != null) {
                // The result shows 1000 ms after the save ends, so a save taking 300 ms updates
                // the UI at about 1300 ms.
                handler.sendEmptyMessageDelayed(SAVE_QR_SUCCESS, 1000)
            } else {
                handler.sendEmptyMessageDelayed(SAVE_QR_FAIL, 1000)
            }
        }.start()
    }
}
