/*
 * Drives a phone-and-password login screen. onCreate inflates the data-binding layout, wires click
 * handlers through initListeners (which runs initView first), then subscribes to view-model
 * LiveData in observeViewModels. The login button runs a chain of local checks before asking
 * LoginViewModel to log in, with or without an invite code. LoginViewModel reports captcha state,
 * invite-code demands and loading back through LiveData. A userInfo update from UserInfoViewModel
 * ends the flow by opening the main page and finishing this activity.
 */
package com.common.module.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.common.module.databinding.ActivityLoginBinding
import com.common.module.ui.base.BaseActivity
import com.common.module.ui.vm.LoginViewModel
import com.common.module.ui.vm.UserInfoViewModel
import com.question.spring.MApplication
import com.question.spring.R
import ext.setOnClick
import app.report.BitmapDecoder
import app.report.CrashLogger
import app.report.PhoneValidator
import logging.LogSwitch
import event.ToastHelper
import util.HashUtil
import util.SpHelper

class LoginActivity : BaseActivity() {

    companion object {
        /**
         * Adds the "othersLogin" extra only for a non-null value and sets no intent flags, so a
         * reader of that key gets null when none was given.
         */
        fun startActivity(context: Context, othersLogin: String? = null) {
            Intent(context, LoginActivity::class.java).run {
                othersLogin?.run {
                    putExtra("othersLogin", othersLogin)
                }
                context.startActivity(this)
            }
        }
    }

    /**
     * Login is refused while false. Only the agreement icon flips it, swapping between the
     * disagree_bg and agree_bg drawables to match.
     */
    private var agreed = false
    /**
     * A tap on the eye icon while true shows plain text and sets it false; a tap while false masks
     * the field again and sets it true.
     */
    private var passwordVisible = true
    /**
     * Assigned in onCreate; the loginState observer reads it through safe calls.
     */
    private var binding: ActivityLoginBinding? = null
    private val loginViewModel by viewModels<LoginViewModel>()
    private val userInfoViewModel by viewModels<UserInfoViewModel>()
    private val application: MApplication by lazy {
        getApplication() as MApplication
    }

    private var loginMode = 1
    /**
     * Counts taps for logoClickListener; both onFinish and the fifth tap reset it to 0.
     */
    private var clickCount = 0
    /**
     * Runs 2000 ms with 1000 ms ticks. onTick does nothing, so only onFinish matters: five taps
     * must land within two seconds of the first tap, or the count restarts from zero.
     */
    private val countDownTimer = object : CountDownTimer(2000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            setClickCount(0)
        }
    }

    // Five taps within the timer window turn logging on
    private val logoClickListener = View.OnClickListener {
        // The first tap starts the window and taps two to four only count. Taps at 0, 0.3, 0.6,
        // 0.9 and 1.2 s reach five before the 2 s finish. Four taps and then a pause let onFinish
        // zero the count.
        clickCount++
        if (clickCount == 1) {
            countDownTimer.start()
        } else if (clickCount == 5) {
            LogSwitch.setEnabled(true)
            // The fifth tap also clears the view model's session. It cancels the timer so a
            // pending onFinish cannot fire afterwards.
            loginViewModel.clearSession()
            countDownTimer.cancel()
            clickCount = 0
            showToast(ToastHelper.info("开启日志"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataBinding =
            DataBindingUtil.setContentView<ActivityLoginBinding>(this, R.layout.activity_login)
        observeEvent(loginViewModel.uiState)
        // Needed so LiveData expressions in the layout follow this activity's lifecycle and update
        // the views.
        dataBinding.lifecycleOwner = this
        binding = dataBinding
        initListeners(dataBinding)
        observeViewModels(dataBinding)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a running window from calling onFinish after the activity is gone.
        countDownTimer.cancel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return this one rather than the
        // launch intent.
        setIntent(intent)
        // Always false: the checked value is empty
        if ("".isNotEmpty()) {
            intent.run {
                val auth = getStringExtra("othersLogin")
                if (auth.isNullOrEmpty()) {
                    showToast(ToastHelper.info(getString(R.string.toast_other_login_fail)))
                } else {
                    loginViewModel.setAuthCode(auth)
                    loginViewModel.wechatLogin()
                }
            }
        }
    }

    fun initData() {
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initListeners(binding: ActivityLoginBinding) {
        initView(binding)
        binding.noAccountLayout.visibility = View.VISIBLE
        binding.loginToRegister.setOnClick {
            startRegisterPage()
        }
        binding.loginAgreeProtocolIcon.setOnClickListener {
            if (agreed) {
                agreed = false
                binding.loginAgreeProtocolIcon.setImageDrawable(
                    getDrawable(R.drawable.disagree_bg)
                )
            } else {
                agreed = true
                binding.loginAgreeProtocolIcon.setImageDrawable(getDrawable(R.drawable.agree_bg))
            }
        }
        binding.loginPrivacy.setOnClick {
            startPrivacyPage(1)
        }
        // The hidden tap counter hangs on the agreement text view, despite the listener's name.
        binding.agreeText.setOnClickListener(logoClickListener)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun observeViewModels(binding: ActivityLoginBinding) {
        // The captcha is requested before the observer below is attached; a LiveData observer
        // still gets the latest value once it becomes active.
        loginViewModel.fetchImgCode()
        loginViewModel.captchaVisible.observe(this@LoginActivity) {
            if (it) {
                // Reads captSrc from imgCodeResult at the moment captchaVisible turns true. A null
                // decode result leaves the current image in place.
                val bitmap =
                    BitmapDecoder.decodeBase64Image(loginViewModel.imgCodeResult.value?.captSrc)
                bitmap?.run {
                    binding.getVerificationImg.setImageBitmap(bitmap)
                }
            } else {
                binding.getVerificationImg.setImageDrawable(
                    getDrawable(R.mipmap.error_image_captcha)
                )
            }
        }
        loginViewModel.loginState.observe(this@LoginActivity) {
            // The when has no else branch, so any other login state is ignored here.
            when (it) {
                is LoginViewModel.LoginState.NormalInviteCode -> {
                    showToast(ToastHelper.info(it.msg))
                    // Showing this field switches the login button's next press into the
                    // invite-code branch.
                    this@LoginActivity.binding?.normalInviteCode?.visibility = View.VISIBLE
                }

                is LoginViewModel.LoginState.WechatInviteCode -> {
                    showToast(ToastHelper.info(it.msg))
                    this@LoginActivity.binding?.wechatInviteCodeInput?.visibility = View.VISIBLE
                }
            }
        }
        userInfoViewModel.userInfo.observe(this@LoginActivity) {
            // Tags crash reports with the logged-in user's id before leaving the screen.
            CrashLogger.setUserId(it.userInfo.userId.toString())
            showToast(ToastHelper.info(getString(R.string.toast_login_success)))
            openMainPage()
        }
        loginViewModel.loadingState.observe(this@LoginActivity) {
            if (it) {
                showWaitingDialog()
            } else {
                hideWaitingDialog()
            }
        }
    }

    private fun initView(binding: ActivityLoginBinding) {
        loginMode = 1
        binding.loginTypeLogo.setImageResource(R.mipmap.wechat_login_logo)
        binding.loginTypeName.setText(R.string.wechat_login)
        binding.anotherLoginLayout.visibility = View.GONE
        binding.wechatLoginLayout.visibility = View.VISIBLE
        binding.loginPwdShowIcon.setOnClickListener {
            if (passwordVisible) {
                passwordVisible = false
                binding.loginPasswordInput.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.loginPwdShowIcon.setImageDrawable(getDrawable(R.drawable.baseline_visibility_24))
            } else {
                passwordVisible = true
                binding.loginPasswordInput.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.loginPwdShowIcon.setImageDrawable(getDrawable(R.drawable.baseline_visibility_off_24))
            }
        }
        // Checks run in order: agreement, phone format, password, captcha and phone hash. The
        // first failure shows a toast and returns without sending any request.
        binding.loginBtn.setOnClick {
            if (!agreed) {
                showToast(ToastHelper.info(getString(R.string.disagree)))
                return@setOnClick
            }
            val phone = binding.loginPhoneInput.editableText.toString()
            if (!PhoneValidator.isValidPhoneNumber(phone)) {
                showToast(ToastHelper.info(getString(R.string.phone_num_error)))
                return@setOnClick
            }
            val password = binding.loginPasswordInput.editableText.toString()
            if (password.isEmpty()) {
                showToast(ToastHelper.info(getString(R.string.password_error)))
                return@setOnClick
            }
            val captchaCode = binding.verificationImageInput.editableText.toString()
            if (captchaCode.isEmpty()) {
                showToast(ToastHelper.info(getString(R.string.img_code_blank)))
                return@setOnClick
            }
            // The typed phone is hashed and checked by the view model. On a mismatch the toast
            // shows the phone from getPhone and login stops.
            val phoneMD5 = HashUtil.md5(phone)
            if (!loginViewModel.checkPhoneMd5(phoneMD5)) {
                showToast(
                    ToastHelper.info(
                        getString(R.string.toast_other_phone, loginViewModel.getPhone())
                    )
                )
                return@setOnClick
            }

            // Blocks a phone that was flagged cancelled ("zt" is 1) within the last 5 minutes, i.e.
            // less than 300000 ms after the stored time. With no stored time the default 0 makes
            // the gap huge, so nothing is blocked. Any attempt that gets past this check records
            // the phone and clears the flag.
            val cancelled = SpHelper.getInstance().getInt("zt", 0)
            val cancelledPhone = SpHelper.getInstance().getString("phone", "")
            val cancelTime = SpHelper.getInstance().getLong("time", 0)
            val currentTime = System.currentTimeMillis()

            if (cancelled == 1 && cancelledPhone == phone && currentTime - cancelTime < (5 * 60 * 1000)) {
                showToast(ToastHelper.info("该账号已注销"))
                return@setOnClick
            } else {
                SpHelper.getInstance().putString("phone", phone)
                SpHelper.getInstance().putInt("zt", 0)
            }

            // By this point the cancellation bookkeeping above has already run. An empty invite
            // code only shows a toast and sends nothing.
            if (binding.normalInviteCode.visibility == View.VISIBLE) {
                val inviteCode = binding.normalInviteCode.editableText.toString()
                if (inviteCode.isEmpty()) {
                    showToast(ToastHelper.info(getString(R.string.invite_code_error)))
                } else {
                    loginViewModel.userLogin(
                        phone, password, captchaCode, inviteCode
                    )
                }
            } else {
                // When the application reports an existing login, base settings are reloaded
                // before the new login request.
                if (application.isLoggedIn()) {
                    userInfoViewModel.loadSettingBaseData()
                }
                loginViewModel.userLogin(
                    phone, password, captchaCode
                )
            }
        }
        binding.getVerificationImg.setOnClick {
            // Tapping the captcha image requests a fresh one; captchaVisible then redraws it.
            loginViewModel.fetchImgCode()
        }
        binding.loginAgreement.setOnClick {
            // loadType 2 opens the agreement, while the privacy link passes 1.
            startPrivacyPage(2)
        }
    }

    private fun setClickCount(count: Int) {
        clickCount = count
    }

    private fun openMainPage() {
        MainActivity.launcher.startActivity(this)
        // Finishing removes the login screen, so back from the main page does not return here.
        finish()
    }

    private fun startPrivacyPage(loadType: Int) {
        PrivacyActivity.launcher.startActivity(this, loadType)
    }

    private fun startRegisterPage() {
        RegisterActivity.startActivity(this)
    }
}
