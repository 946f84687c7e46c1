/*
 * Base activity that turns ViewModel events, delivered through a lazily created
 * ContextEventObserver, into dialogs, toasts or a jump to login. Dialogs are added as fragments
 * tagged with their class's simple name. A single lazily built WaitingDialog is guarded by the
 * waitingShown flag, so repeated show or hide calls add or dismiss it at most once. Toasts
 * repeating the last shown message within two seconds are dropped.
 */
package com.common.module.ui.base

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.common.module.logic.event.ContextEventObserver
import com.common.module.ui.activity.LoginActivity
import com.common.module.ui.dialog.NeedRestartDialog
import com.common.module.ui.dialog.VerificationDialog
import com.common.module.ui.dialog.WaitingDialog
import event.Event
import event.EventHandler
import event.ToastHelper

/**
 * 公共activity，用来处理一些公共的事件，如弹出验证窗口
 */
abstract class BaseActivity : AppCompatActivity(), EventHandler {

    //用来处理事件，如数据请求中的事件
    private val contextObserverLazy = lazy { ContextEventObserver(this) }

    // 一个等待弹窗
    private val waitingDialogLazy = lazy { WaitingDialog() }
    /**
     * True between showWaitingDialog and hideWaitingDialog; it keeps the same dialog instance from
     * being added twice.
     */
    private var waitingShown = false

    // 避免短时间内重复显示Toast
    private var lastToastTime = 0L
    private var lastToastMessage: String = ""
    // 防抖时间间隔（毫秒）
    private val toastIntervalMs = 2000

    override fun showRestartDialog() {
        showFragment(NeedRestartDialog())
    }

    override fun showVerificationDialog() {
        showFragment(VerificationDialog())
    }

    override fun navigateToLogin() {
        LoginActivity.startActivity(this@BaseActivity)
        // Finishing removes this screen, so Back from the login screen does not return to it.
        finish()
    }

    override fun showToast(event: ToastHelper) {
        val currentTime = System.currentTimeMillis()
        // Example: "A" shown at t=1000 and "A" again at t=2500 gives 1500 < 2000, so it is
        // dropped; "A" at t=3100 shows. The window runs from the last shown toast, because dropped
        // ones don't update the time. A different message always shows.
        if (lastToastMessage == event.message &&
            (currentTime - lastToastTime) < toastIntervalMs
        ) {
            return
        }
        // 更新最后显示时间
        lastToastTime = currentTime
        lastToastMessage = event.message
        Toast.makeText(this, event.message, event.duration).show()
    }

    open fun showFragment(fragment: Fragment) {
        // The fragment is added without a container view, which suits dialog fragments; commit is
        // asynchronous.
        supportFragmentManager
            .beginTransaction()
            .add(fragment, fragment::class.java.simpleName)
            .commit()
    }

    fun getContextObserver() = contextObserverLazy.value
    fun getWaitingDialog() = waitingDialogLazy.value

    fun showWaitingDialog() {
        if (!waitingShown) {
            waitingShown = true
            showFragment(getWaitingDialog())
        }
    }

    fun hideWaitingDialog() {
        if (waitingShown) {
            waitingShown = false
            // dismissNow removes the dialog right away instead of queuing the removal.
            getWaitingDialog().dismissNow()
        }
    }

    /**
     * 让子类观察 ViewModel 的 Event
     */
    fun observeEvent(event: LiveData<Event>) {
        // The shared observer is tied to the activity lifecycle, so events stop arriving once the
        // activity is destroyed.
        event.observe(this, getContextObserver())
    }
}
