/*
 * Runs the phone-number registration screen: it inflates the layout with data binding, wires click
 * handlers that check input before calling RegisterViewModel, and observes the view model's
 * captcha, SMS-code and user results to update the views. State kept in the activity gates the
 * handlers: the agreement toggle, password visibility, and whether an SMS countdown is running. A
 * 60-second CountDownTimer is created in onCreate and started when an SMS code result arrives.
 * While it runs it blocks resending and shows the seconds left, and it is cancelled in onDestroy.
 */
package com.common.module.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.common.module.databinding.ActivityRegisterBinding
import com.common.module.ui.base.BaseActivity
import com.common.module.ui.vm.RegisterViewModel
import com.question.spring.R
import event.ToastHelper
import app.report.BitmapDecoder
import app.report.PhoneValidator

class RegisterActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen from any Context with a plain intent carrying no extras.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, RegisterActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<RegisterViewModel>()
    private var binding: ActivityRegisterBinding? = null

    /**
     * Flipped by the agreement icon; registration is refused while it is false.
     */
    private var agreed: Boolean = false
    /**
     * True from the first countdown tick until onFinish; while true, taps on the get-code text
     * only show a waiting toast.
     */
    private var codeSending: Boolean = false
    private var countDownTimer: CountDownTimer? = null

    /**
     * Total countdown length in milliseconds; with the 1000 ms interval used below this gives
     * about sixty ticks.
     */
    private val countdownMillis = 60_000L

    /**
     * Starts true to match a masked password field, so the first tap on the eye icon reveals the
     * text.
     */
    private var passwordHidden: Boolean = true

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun observeViewModel(binding: ActivityRegisterBinding) {
        // Requests a captcha as soon as the observers are being set up, so the screen opens with
        // one.
        viewModel.fetchImgCode()

        viewModel.codeLoading.observe(this@RegisterActivity) {
            // A true value shows the captcha decoded from the base64 captSrc of imgCode, and if
            // decoding yields null the previous image stays. A false value shows the error
            // placeholder.
            if (it) {
                val result = viewModel.imgCode.value

                val bitmap = BitmapDecoder.decodeBase64Image(result?.captSrc)
                if (bitmap != null) {
                    binding.getVerificationImage.setImageBitmap(bitmap)
                }
            } else {
                binding.getVerificationImage.setImageDrawable(getDrawable(R.mipmap.error_image_captcha))
            }
        }

        // Any emitted user info is taken as a successful registration: a toast is shown and then
        // the screen closes.
        viewModel.userInfo.observe(this@RegisterActivity) {
            showToast(ToastHelper.info(getString(R.string.toast_register_success)))
            finish()
        }

        viewModel.smsCode.observe(this@RegisterActivity) {
            // The countdown starts only once an SMS code result arrives, so a request that
            // produces no result leaves the get-code text usable.
            countDownTimer?.start()
            showToast(ToastHelper.info(getString(R.string.toast_send_sms_success)))
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindClickListeners(binding: ActivityRegisterBinding) {
        binding.apply {
            registerPwdShowIcon.setOnClickListener {
                // Each tap swaps both the transformation method and the icon, keeping the icon in
                // step with passwordHidden.
                if (passwordHidden) {
                    passwordHidden = false
                    registerPasswordInput.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    registerPwdShowIcon.setImageDrawable(getDrawable(R.drawable.baseline_visibility_24))

                } else {
                    passwordHidden = true
                    registerPasswordInput.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    registerPwdShowIcon.setImageDrawable(getDrawable(R.drawable.baseline_visibility_off_24))
                }
            }

            registerButtonLayout.setOnClickListener {
                // Checks run in order and stop at the first failure with a toast: agreement, phone
                // format, non-empty SMS code, non-empty password. The invite code is not checked
                // and is passed even when empty.
                if (!agreed) {
                    showToast(ToastHelper.info(getString(R.string.disagree)))
                    return@setOnClickListener
                }
                val phoneNumber = registerPhoneInput.editableText.toString()
                if (PhoneValidator.isValidPhoneNumber(phoneNumber).not()) {
                    showToast(ToastHelper.info(getString(R.string.phone_num_error)))
                    return@setOnClickListener
                }
                val smsCode = verificationCodeInput.editableText.toString()

                if (smsCode.isEmpty()) {
                    showToast(ToastHelper.info(getString(R.string.verification_code_blank)))
                    return@setOnClickListener
                }
                val password = registerPasswordInput.editableText.toString()

                if (password.isEmpty()) {
                    showToast(ToastHelper.info(getString(R.string.password_error)))
                    return@setOnClickListener
                }
                val inviteCode = inviteCodeInput.editableText.toString()

                viewModel.registerAccount(
                    phoneNum = phoneNumber,
                    password = password,
                    verificationCode = smsCode,
                    inviteCode = inviteCode
                )
            }

            // Tapping the captcha image asks for a fresh one.
            getVerificationImage.setOnClickListener {
                viewModel.fetchImgCode()
            }

            getVerificationCodeText.setOnClickListener {
                // The countdown flag is checked before the phone number and captcha text; the
                // captcha text is only checked for being non-empty.
                if (codeSending) {
                    showToast(ToastHelper.info(getString(R.string.sms_code_waiting)))
                    return@setOnClickListener
                }

                val phoneNumber = registerPhoneInput.editableText.toString()
                if (PhoneValidator.isValidPhoneNumber(phoneNumber).not()) {
                    showToast(ToastHelper.info(getString(R.string.phone_num_error)))
                    return@setOnClickListener
                }
                val imgCode = verificationImageInput.editableText.toString()

                if (imgCode.isEmpty()) {
                    showToast(ToastHelper.info(getString(R.string.img_code_blank)))
                    return@setOnClickListener
                }
                viewModel.sendSmsCode(phoneNum = phoneNumber, imgCode = imgCode)
            }

            registerAgreeProtocolIcon.setOnClickListener {
                // Each tap flips the flag and swaps the icon, so the icon always reflects whether
                // registration is allowed.
                if (agreed) {
                    agreed = false
                    registerAgreeProtocolIcon.setImageDrawable(getDrawable(R.drawable.disagree_bg))
                } else {

                    agreed = true
                    registerAgreeProtocolIcon.setImageDrawable(getDrawable(R.drawable.agree_bg))
                }
            }

            registerAgreementText.setOnClickListener {
                openPage(2)
            }

            registerPrivacyText.setOnClickListener {
                openPage(1)
            }
        }
    }

    /**
     * 启动com.common.module.ui.activity.PrivacyActivity，并传递页面标识。
     *
     * @param page 页面标识：2 为用户协议，1 为隐私政策。
     */
    fun openPage(page: Int) {
        PrivacyActivity.startActivity(this, page)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Going through DataBindingUtil both sets the content view and returns the generated
        // binding for the layout.
        val dataBinding =
            DataBindingUtil.setContentView<ActivityRegisterBinding>(
                this,
                R.layout.activity_register
            )


        observeEvent(viewModel.uiState)
        dataBinding.lifecycleOwner = this@RegisterActivity

        binding = dataBinding
        // Click handlers and observers receive the non-null binding directly; only the timer
        // callbacks read the nullable field.
        binding?.let { layout ->

            bindClickListeners(layout)

            observeViewModel(layout)
        }


        // Created after the observers are registered, which is why the smsCode observer starts it
        // with a null-safe call.
        countDownTimer = object : CountDownTimer(countdownMillis, 1000) {
            override fun onFinish() {
                // Clearing the flag and restoring the label lets the user request a new SMS code.
                codeSending = false
                binding?.getVerificationCodeText?.text = getString(R.string.get_verification)

            }

            override fun onTick(millisUntilFinished: Long) {
                codeSending = true

                // Integer division truncates: with 59,400 ms left the label shows 59.
                val timeLeft = millisUntilFinished / 1000
                binding?.getVerificationCodeText?.text = getString(R.string.count_time_left, timeLeft)

            }


        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from writing to the binding after the activity is
        // destroyed.
        countDownTimer?.cancel()
    }
}
