package app.login.facebook

/** What a Facebook log-in ends with: an access token, an error, or the user's cancel. */
interface FacebookLoginCallback {
    fun onLoginSuccess(fbAccessToken: String)

    fun onLoginError(message: String)

    fun onLoginCancel()
}
