package constants

/**
 * Settings of the outside sign-in services. Stand-in: the app's own Apple service id and its
 * server's return address are not known here, so sign-in with Apple opens Apple's page without a
 * client id and never completes; the dialog's code runs as written.
 */
object ThirdPartyConstants {

    object AppleSignInConfig {
        const val AUTH_URL = "https://appleid.apple.com/auth/authorize"
        const val CLIENT_ID = ""
        const val SCOPE = "name%20email"
        const val REDIRECT_URI = "https://localhost/apple/callback"
    }
}
