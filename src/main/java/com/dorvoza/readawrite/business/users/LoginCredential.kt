/*
 * A login method and what it needs: a password, or a token from one of four providers, with Apple
 * also carrying a code.
 */
package com.dorvoza.readawrite.business.users

sealed class LoginCredential {
    class PasswordLogin(val password: String) : LoginCredential()

    class FacebookCredential(val facebookToken: String) : LoginCredential()

    class LineCredential(val lineToken: String) : LoginCredential()

    class GoogleCredential(val googleToken: String) : LoginCredential()

    class AppleCredential(
        val appleToken: String,
        val appleCode: String,
    ) : LoginCredential()
}
