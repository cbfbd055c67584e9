package apple.login

// Receives the result of the Apple sign-in dialog.
interface AppleLoginCallback {
    /**
     * Called with the id_token and the authorization code from the redirect URL.
     */
    fun onTokenReceived(appleAccessToken: String, appleCode: String)
    fun onCancelled()
}
