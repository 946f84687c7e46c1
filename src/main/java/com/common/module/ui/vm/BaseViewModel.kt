/*
 * Base class for screen view models that turns failures into UI events on a single state stream,
 * which screens observe through uiState. handleDefaultError first drops repeated errors, then
 * sorts the throwable by type into a toast, a redirect, a token refresh or a crash log. Every
 * branch emits through postState or showToast. Follow-up redirects are launched in viewModelScope
 * so they land after the toast.
 */
package com.common.module.ui.vm

import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.domain.message.MutableResult
import com.question.spring.MApplication
import com.question.spring.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o0.ErrorThrottle
import event.Event
import event.ToastHelper
import app.network.ApiError
import app.network.Repository
import app.network.UnknownApiError
import app.report.CrashLogger
import app.report.ErrorState
import app.report.Logger
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import javax.net.ssl.SSLException

open class BaseViewModel :ViewModel(){
    /**
     * Uses the runtime class, so each subclass logs under its own name; it is null for an
     * anonymous subclass.
     */
    private val logTag: String? = this::class.simpleName
    protected val mutableState = MutableResult<Event>()
    val uiState: LiveData<Event> = mutableState

    /**
     * Only the fallback branch uses errorMsg; the typed branches choose their own message or none.
     */
    open fun handleDefaultError(logContext: String, e: Throwable, @StringRes errorMsg: Int? = null) {
        // Throttle state lives in ErrorThrottle, so repeats are matched across all view models,
        // using equals on the throwable. Example: the same error at t=1000 is handled, at t=2500
        // it is skipped, and at t=3000 it is handled again, because a skipped call leaves lastTime
        // at 1000.
        val now = System.currentTimeMillis()
        // The same error reported again within 2 seconds is ignored
        if (now - ErrorThrottle.lastTime < 2000 && e == ErrorThrottle.lastError) {
            Logger.debug(
                this.logTag,
                "handleDefaultError: " + "时间小于2秒，并且和最后一次异常相同本次跳过发送事件 "
            )
            return
        }
        // Set before dispatch, so even a cancellation that later returns silently becomes the last
        // error.
        ErrorThrottle.lastTime = now
        ErrorThrottle.lastError = e
        when {
            e is UnknownApiError -> {
                Logger.debug(this.logTag, "handleDefaultError: " + "Unknown" + e.detail)
                postState(ToastHelper.info(e.detail))
            }
            e is ApiError.Login -> {
                Logger.debug(this.logTag, "handleDefaultError: " + "login")
                postState(ToastHelper.info(e.detail))
                // Launching after a 1 ms delay sets the redirect after the toast event instead of
                // in the same call; the later redirect branches use the same pattern.
                viewModelScope.launch {
                    delay(1)
                    postState(Event.LoginRedirect)
                }
            }
            e is ApiError.RefreshToken -> {
                Logger.debug("BaseViewModel", "handleDefaultError: " + "RefreshToken")
                viewModelScope.launch {
                    // A successful refresh only asks the user to retry; a failed one sends them to
                    // login.
                    val result = Repository.refreshUserInfo()
                    if (result.isSuccess) {
                        showToast(R.string.toast_request_fail_retry)
                    }
                    if (result.isFailure) {
                        showToast(R.string.toast_request_fail)
                        delay(1)
                        postState(Event.LoginRedirect)
                    }
                }
            }

            // No toast here; this case only becomes Event.AdConfigChanged.
            e is ErrorState.Empty -> {
                Logger.debug(this.logTag, "handleDefaultError: " + "广告配置发生变化")
                viewModelScope.launch {
                    delay(1)
                    postState(Event.AdConfigChanged)
                }
            }
            e is ApiError.Verification -> {
                Logger.debug(this.logTag, "handleDefaultError: " + "Verifivation")
                showToast(R.string.toast_account_verification)
                viewModelScope.launch {
                    delay(1)
                    postState(Event.VerificationRedirect)
                }
            }

            (e is ConnectException
                    || e is SocketException
                    || e is SSLException
                    || e is CertificateException
                    || e is CertPathValidatorException) -> {

                showToast(R.string.toast_request_fail)
            }

            e is UnknownHostException -> {
                showToast(R.string.toast_request_fail_dns)
            }

            e is SocketTimeoutException -> {
                showToast(R.string.toast_request_fail_timeout)
            }

            else -> {
                // A coroutine's cancellation or a canceled call ("Canceled") is no error.
                if (e is CancellationException || e.message?.contains("canceled", ignoreCase = true) == true) {
                    // Returns before logging, so cancelled work reaches neither CrashLogger nor a
                    // toast.
                    return
                }
                CrashLogger.logException(e)
                // Without errorMsg, an unknown error is logged but the user sees nothing.
                errorMsg?.let {
                    showToast(it)
                }
            }
        }
    }
    fun postState(action: Event) {
        // Sets value directly, which LiveData allows only on the main thread; viewModelScope
        // coroutines run on the main dispatcher.
        mutableState.value = action
    }
    @MainThread
    fun showToast(@StringRes textRes: Int, isError: Boolean = false) {
        // The text comes from the application instance, so no Activity context is needed.
        val message = MApplication.getInstance().getString(textRes)
        if (isError) postState(ToastHelper.error(message)) else postState(
            ToastHelper.info(
                message
            )
        )
    }
}
