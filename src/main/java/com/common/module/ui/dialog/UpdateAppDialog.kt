/*
 * Shows an update prompt built from a release bean in the arguments, with a button that opens its
 * download address in another app. isCancelable is false, so the dialog closes only through the
 * close button, which is visible only when isForce is 0. That button calls the dismiss callback
 * before dismissing.
 */
package com.common.module.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.common.module.databinding.DialogUpdateBinding
import com.common.module.logic.bean.NewReleaseResponseBean
import com.common.module.ui.base.FullScreenDialogFragment
import callback.DismissCallback

class UpdateAppDialog : FullScreenDialogFragment() {


    private var dismissListener: DismissCallback? = null

    fun initView(binding: DialogUpdateBinding) {
        val updateInfo = arguments?.getSerializable("updateInfo")
        updateInfo?.let {
            // Throws ClassCastException if updateInfo holds another type; when it is absent, no
            // text or update listener is set.
            val info = it as NewReleaseResponseBean
            binding.updateContentTxt.text = info.updateText
            if (info.isForce == 0) {
                binding.updateClose.visibility = View.VISIBLE
            } else {
                binding.updateClose.visibility = View.GONE
            }
            binding.updateNow.setOnClickListener {
                // Failures such as no app being able to handle the address are only printed, and
                // the dialog stays open either way.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(info.download)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        binding.updateClose.setOnClickListener {
            dismissListener?.onDismiss()
            dismissAllowingStateLoss()
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogUpdateBinding.inflate(inflater, container, false)
        isCancelable = false
        binding.lifecycleOwner = viewLifecycleOwner
        initView(binding)
        return binding.root
    }

    fun setDismissCallback(callback: DismissCallback?) {
        dismissListener = callback
    }


}
