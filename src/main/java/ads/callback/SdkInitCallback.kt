/*
 * Reports an SDK start-up's success, or its failure code and optional message.
 */
package ads.callback

interface SdkInitCallback {
    fun success()
    fun onFail(code: String, msg: String?)
}
