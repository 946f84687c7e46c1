/*
 * Holds the login screen's state. At creation it restores a saved phone and its hash; it also
 * fetches image captchas and runs phone/password and WeChat logins through the repository.
 * Failures feed back into state: a captcha-required error fetches a new captcha (password login)
 * or empties the WeChat code, and a message error switches loginState to an invite-code prompt
 * carrying the server message. A captcha must be fetched before password login, which otherwise
 * stops without doing anything.
 */
package com.common.module.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.ApiError
import app.network.Repository
import com.common.module.logic.bean.ImgCodeResponseBean
import com.common.module.logic.bean.UserLoginRequestBean
import com.common.module.logic.bean.WechatLoginRequest
import com.kunminx.architecture.domain.message.MutableResult
import com.question.spring.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {
    val loadingState = MutableResult<Boolean>()
    val imgCodeResult = MutableLiveData<ImgCodeResponseBean>()

    // 记录图形验证码弹窗是否显示
    val captchaVisible = MutableLiveData(false)

    // 记录登录状态
    val loginState = MutableResult<LoginState>()
    /**
     * Both fields are filled only in init, from the stored value, and are read by getPhone and
     * checkPhoneMd5.
     */
    private var phone: String? = null
    private var phoneHash: String? = null
    var openId = ""

    // 最后一个微信授权code
    var authCode = MutableLiveData<String>()

    init {
        // The stored value is the masked phone and its hash joined by ':'. When it is empty, both
        // stay null.
        Repository.getUserPhone().let {
            if (it.isNotEmpty()) {
                it.split(":").let { list ->
                    phone = list[0]
                    phoneHash = list[1]
                }
            }
        }
    }

    // 清空微信授权code
    fun clearAuthCode() {
        authCode.value = ""
    }

    // 拉取图形验证码，成功后显示验证码弹窗
    fun fetchImgCode() {
        viewModelScope.launch {
            Repository.getImgCode()
                .onSuccess {
                    imgCodeResult.value = it
                    captchaVisible.value = true
                }
                .onFailure {
                    captchaVisible.value = false
                    handleDefaultError("imgCode", it)
                }
        }
    }

    fun getPhone(): String {
        return phone ?: ""
    }

    fun checkPhoneMd5(phoneMd5: String): Boolean {
        return if (phone?.isNotEmpty() == true) {
            // This is an exact string comparison, so the supplied hash must match the stored text
            // character for character, including letter case.
            phoneMd5 == phoneHash
        } else {
            // 没有手机号直接放行
            true
        }
    }

    fun setAuthCode(authCode: String) {
        this.authCode.value = authCode
    }

    // 手机号密码登录
    fun userLogin(phone: String, password: String, captCode: String, invitationCode: String? = null) {
        viewModelScope.launch {
            // The captcha's captKey is required for the request. With no captcha loaded yet, the
            // coroutine returns before anything is sent.
            val value = imgCodeResult.value ?: return@launch
            // This state is set only after an earlier password login failed with a message error.
            // From then on, an empty invitation code is rejected locally with a toast.
            if (loginState.value is LoginState.NormalInviteCode) {
                if (invitationCode.isNullOrEmpty()) {
                    showToast(R.string.input_invitation)
                    return@launch
                }
            }
            val bean = UserLoginRequestBean(
                phone = phone,
                password = password,
                captKey = value.captKey,
                captCode = captCode,
                inviteCode = invitationCode
            )
            // Success is not handled here. Only failures change state, and handleDefaultError runs
            // for every failure after the specific branch.
            Repository.userLogin(bean).onFailure {
                if (it is ApiError.CaptchaRequiredError) {
                    fetchImgCode()
                } else if (it is ApiError.MessageError) {
                    loginState.value =
                        LoginState.NormalInviteCode(it.msg, true)
                }
                handleDefaultError("login", it)
            }
        }
    }

    // 清空用户数据
    fun clearSession() {
        Repository.clearUserData()
    }

    // 微信登录
    fun wechatLogin() {
        loadingState.value = true
        viewModelScope.launch {
            val value = authCode.value ?: return@launch
            // The openId field is what gets sent as the invite code in the WeChat request.
            val request = WechatLoginRequest(code = value, inviteCode = openId)

            // 延迟一秒钟
            delay(1000)

            // Both outcomes reset loadingState. The one-second delay above runs before the network
            // call, while loading is already shown.
            Repository.wxAppAuth(request)
                .onSuccess {
                    loadingState.value = false
                }
                .onFailure {
                    loadingState.value = false
                    if (it is ApiError.MessageError) {
                        loginState.value =
                            LoginState.WechatInviteCode(it.msg, true)
                    } else if (it is ApiError.CaptchaRequiredError) {
                        // The code is set to an empty string rather than null, so observers of
                        // authCode receive an empty value.
                        clearAuthCode()
                    }
                    handleDefaultError("login", it)
                }
        }
    }


    /**
     * The msg and show fields let the screen show an invite-code prompt with the server's message.
     * The two subclasses tell apart which login path produced the prompt.
     */
    sealed class LoginState {
        data class NormalInviteCode(
            val msg: String, val show: Boolean
        ) : LoginState()

        data class WechatInviteCode(val msg: String, val show: Boolean) : LoginState()
    }
}
