package com.dorvoza.readawrite.business.users

/**
 * Called with the new logged-in flag when the [LoginState] is changed; does nothing with it.
 */
internal class LoginStateChangedHandler {
    /**
     * Intentionally empty; the flag is accepted and dropped.
     */
    suspend fun handle(value: Boolean) {
    }
}
