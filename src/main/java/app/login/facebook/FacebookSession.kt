package app.login.facebook

import android.app.Activity

/**
 * Stand-in for the Facebook sign-in session: the sign-in service is not rebuilt here and no
 * Facebook SDK is in the build, so a log-in ends with an error and no access token is ever held.
 */
class FacebookSession private constructor() {

    /** The access token of the last Facebook log-in; none without the sign-in service. */
    var accessToken: String? = null
        private set

    fun requestPermission() = Unit

    /** Drops the token of an earlier log-in. */
    fun clear() {
        accessToken = null
    }

    fun login(activity: Activity, callback: FacebookLoginCallback) {
        callback.onLoginError("Facebook sign-in is not available")
    }

    companion object {
        private val instance = FacebookSession()

        @JvmStatic
        fun getInstance(): FacebookSession = instance
    }
}
