package app.report

/**
 * A sealed IllegalStateException with a message-less singleton Empty case.
 */
sealed class ErrorState : IllegalStateException() {
    object Empty : ErrorState()
}
