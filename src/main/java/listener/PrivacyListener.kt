package listener

/**
 * The answers of the privacy dialog; page 1 is the privacy policy, 2 the user agreement.
 */
interface PrivacyListener {
    fun onAgree()
    fun onDisagree()
    fun onPageOpen(page: Int)
}
