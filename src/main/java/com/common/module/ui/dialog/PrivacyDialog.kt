/*
 * Consent dialog that reports choices to an optional PrivacyListener. Agree and disagree always
 * close the dialog, even with no listener. The page buttons pass 1 for the privacy policy and 2
 * for the agreement, the same values PrivacyActivity reads, and leave the dialog open.
 */
package com.common.module.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.common.module.databinding.DialogPrivacyBinding
import com.common.module.ui.base.BaseDialogFragment
import listener.PrivacyListener

/**
 * 隐私协议弹窗：同意、不同意，或打开隐私政策(1)、用户协议(2)
 */
class PrivacyDialog : BaseDialogFragment() {

    /**
     * This is a plain field that is not saved in state, so a re-created dialog starts with no
     * listener until setListener is called again.
     */
    private var listener: PrivacyListener? = null

    fun setListener(listener: PrivacyListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DialogPrivacyBinding.inflate(inflater, container, false)
        // Only the two buttons close it.
        isCancelable = false
        binding.privacyPolicy.setOnClickListener { listener?.onPageOpen(1) }
        binding.privacyAgreement.setOnClickListener { listener?.onPageOpen(2) }
        binding.privacyAgree.setOnClickListener {
            // The dismissal is queued before the listener runs, for both agree and disagree.
            dismissAllowingStateLoss()
            listener?.onAgree()
        }
        binding.privacyDisagree.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onDisagree()
        }
        return binding.root
    }
}
