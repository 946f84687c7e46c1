package callback

/**
 * Told when a dialog is closed by its user.
 */
interface DismissCallback {
    fun onDismiss()
}
