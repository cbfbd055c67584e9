package app.login

/**
 * Implemented by a parent fragment that receives the outcome of a child login screen.
 */
interface LoginCallback {
    fun onTokenReceived(token: String)
    fun onEmailLogin(email: String)
    fun onSocialLogin(social: String)

    fun onRegister()

    fun onLoginCancelled()

    /** A log-in that needs the passcode mailed to email, with the temporary token it is sent with. */
    fun onPasscodeRequired(tempToken: String, email: String)
}
