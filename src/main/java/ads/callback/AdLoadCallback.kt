package ads.callback

/**
 * Load result of an ad controller: the loaded ad, or the error code and message as text.
 */
interface AdLoadCallback<T> {
    fun onSuccess(ad: T)
    fun onFail(code: String, message: String)
}
