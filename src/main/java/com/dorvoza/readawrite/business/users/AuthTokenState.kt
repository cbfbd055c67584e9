/*
 * Closed set of token states; only RefreshToken carries a value, its token string.
 */
package com.dorvoza.readawrite.business.users

sealed interface AuthTokenState {
    class RefreshToken(val refreshToken: String) : AuthTokenState

    object LoggedOut : AuthTokenState

    object Expired : AuthTokenState

    object Revoked : AuthTokenState
}
