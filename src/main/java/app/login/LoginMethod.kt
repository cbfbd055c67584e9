/*
 * One subclass per sign-in route, each holding that route's tokens.
 */
package app.login

sealed class LoginMethod {
    /**
     * Mutable and starts at 0 for every method.
     */
    var mode = 0

    class GoogleLogin(val googleIdToken: String) : LoginMethod()
    class FacebookLogin(val facebookAccessToken: String) : LoginMethod()
    class LineLogin(val lineAccessToken: String, val displayName: String) : LoginMethod()
    class RefreshTokenLogin(val refreshToken: String, val idToken: String) : LoginMethod()
}
