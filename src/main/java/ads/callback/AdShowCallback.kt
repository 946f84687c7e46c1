package ads.callback

/**
 * Show events of an ad. onClose tells whether the ad ran to its end.
 */
interface AdShowCallback {
    fun show()
    fun onClose(closed: Boolean)
    fun onError(code: Int?, message: String?)
}
