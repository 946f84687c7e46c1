package event

import android.widget.Toast

/**
 * What a view model asks its screen to do; a ContextEventObserver hands each one to an EventHandler.
 */
sealed class Event {
    object LoginRedirect : Event()
    object VerificationRedirect : Event()
    object AdConfigChanged : Event()
}

/**
 * A toast to show: its text and a Toast length.
 */
class ToastHelper(val message: String, val duration: Int = Toast.LENGTH_SHORT) : Event() {
    companion object {
        fun info(message: String) = ToastHelper(message)
        fun error(message: String) = ToastHelper(message, Toast.LENGTH_LONG)
    }
}

/**
 * Carries out the events of a screen.
 */
interface EventHandler {
    fun showRestartDialog()
    fun showVerificationDialog()
    fun navigateToLogin()
    fun showToast(event: ToastHelper)
}
