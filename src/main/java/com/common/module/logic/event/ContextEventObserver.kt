package com.common.module.logic.event

import androidx.lifecycle.Observer
import event.Event
import event.EventHandler
import event.ToastHelper

/**
 * Passes each event a view model posts to the screen that handles it.
 */
class ContextEventObserver(private val handler: EventHandler) : Observer<Event> {
    override fun onChanged(event: Event?) {
        when (event) {
            is ToastHelper -> handler.showToast(event)
            Event.LoginRedirect -> handler.navigateToLogin()
            Event.VerificationRedirect -> handler.showVerificationDialog()
            Event.AdConfigChanged -> handler.showRestartDialog()
            null -> Unit
        }
    }
}
