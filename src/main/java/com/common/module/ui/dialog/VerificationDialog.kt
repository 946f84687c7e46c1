/*
 * Loads an image captcha on open and on every tap of the image. imgCodeReady decides whether
 * imgCode's base64 captSrc is decoded, and any failed or missing image falls back to a bundled
 * error picture. Confirm sends the typed code unless it is empty. The dialog closes only on a true
 * verificationResult, so a wrong code leaves it open for another try.
 */
package com.common.module.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.report.BitmapDecoder
import com.common.module.databinding.DialogVerificationBinding
import com.common.module.ui.base.BaseDialogFragment
import com.common.module.ui.vm.VerificationViewModel
import com.question.spring.R

/**
 * 账号验证弹窗：输入图形验证码，验证通过后关闭
 */
class VerificationDialog : BaseDialogFragment() {

    private val viewModel: VerificationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DialogVerificationBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        observeEvent(viewModel.uiState)
        viewModel.loadImgCode()
        viewModel.imgCodeReady.observe(viewLifecycleOwner) {
            // false skips decoding entirely; a null bitmap from the decoder takes the same
            // fallback path.
            val bitmap = if (it) BitmapDecoder.decodeBase64Image(viewModel.imgCode.value?.captSrc) else null
            if (bitmap != null) {
                binding.verificationImg.setImageBitmap(bitmap)
            } else {
                binding.verificationImg.setImageResource(R.mipmap.error_image_captcha)
            }
        }
        viewModel.verificationResult.observe(viewLifecycleOwner) {
            if (it) dismissAllowingStateLoss()
        }
        // Tapping the image asks for a new captcha.
        binding.verificationImg.setOnClickListener { viewModel.loadImgCode() }
        binding.verificationConfirm.setOnClickListener {
            // The input is not trimmed, so only a truly empty field is rejected here and spaces
            // count as input.
            val code = binding.verificationInput.editableText.toString()
            if (code.isEmpty()) {
                showToast(getString(R.string.img_code_blank))
            } else {
                viewModel.verify(code)
            }
        }
        return binding.root
    }
}
