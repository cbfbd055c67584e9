/*
 * Wraps a downstream collector and forwards every login-state pair except the exact (LOGGED_OUT,
 * LOGGED_IN) pair.
 */
package com.dorvoza.readawrite.business.users

import kotlinx.coroutines.flow.FlowCollector

class UserStateFilterNotCollector(private val collector: FlowCollector<Pair<LoginState, LoginState>>) :
    FlowCollector<Pair<LoginState, LoginState>> {

    /**
     * For example, (LOGGED_IN, LOGGED_OUT) and (LOGGED_OUT, LOGGED_OUT) still pass through.
     */
    override suspend fun emit(value: Pair<LoginState, LoginState>) {
        val (first, second) = value

        // Skip the logged-out to logged-in transition
        if (first != LoginState.LOGGED_OUT || second != LoginState.LOGGED_IN) {
            collector.emit(value)
        }
    }
}
