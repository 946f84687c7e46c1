/*
 * Dialog-fragment counterpart of BaseActivity. Each EventHandler call is forwarded to the hosting
 * activity when that activity is itself an EventHandler, and dropped otherwise. The waiting-dialog
 * calls reach the host only when it is a BaseActivity, so they share its single dialog and flag.
 */
package com.common.module.ui.base

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import com.common.module.logic.event.ContextEventObserver
import event.Event
import event.EventHandler
import event.ToastHelper

open class BaseDialogFragment : DialogFragment(), EventHandler {

    //用来处理事件，如数据请求中的事件
    private val contextObserverLazy = lazy { ContextEventObserver(this) }

    fun getContextObserver() = contextObserverLazy.value

    override fun showRestartDialog() {
        getParentCallback()?.showRestartDialog()
    }

    override fun showVerificationDialog() {
        getParentCallback()?.showVerificationDialog()
    }

    override fun navigateToLogin() {
        getParentCallback()?.navigateToLogin()
    }

    override fun showToast(event: ToastHelper) {
        getParentCallback()?.showToast(event)
    }

    /**
     * 便捷方法：显示文本内容的 Toast
     */
    fun showToast(content: String) {
        showToast(ToastHelper.info(content))
    }

    fun getParentCallback(): EventHandler? {
        // requireActivity throws if the fragment is not attached; the safe cast gives null for a
        // host that is not an EventHandler, and the callers then do nothing.
        return requireActivity() as? EventHandler
    }

    fun showWaitingDialog() {
        (requireActivity() as? BaseActivity)?.showWaitingDialog()
    }

    fun hideWaitingDialog() {
        (requireActivity() as? BaseActivity)?.hideWaitingDialog()
    }

    /**
     * 让子类观察 ViewModel 的 Event
     */
    fun observeEvent(event: LiveData<Event>) {
        // Observation uses the fragment's own lifecycle, not its view lifecycle, so it lasts until
        // the fragment is destroyed.
        event.observe(this, getContextObserver())
    }
}
