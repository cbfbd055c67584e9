package com.dorvoza.readawrite.business.users

/**
 * Pairs each login state with the one before it, so a change can be seen.
 */
internal class LoginStateCombiner {
    /**
     * Combines the previous and current state of user login through a flow of [LoginState] objects.
     */
    suspend fun combine(
        previous: Pair<LoginState, LoginState>?,
        current: LoginState,
    ): Pair<LoginState, LoginState> {
        // If this is the first time its being collected, previous is null so we add current as the previous.
        return Pair(previous?.second ?: current, current)
    }
}
