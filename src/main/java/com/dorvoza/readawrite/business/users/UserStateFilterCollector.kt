/*
 * Wraps a downstream collector and passes on a login-state pair only when its two states differ.
 */
package com.dorvoza.readawrite.business.users

import kotlinx.coroutines.flow.FlowCollector

class UserStateFilterCollector(private val collector: FlowCollector<Pair<LoginState, LoginState>>) :
    FlowCollector<Pair<LoginState, LoginState>> {

    /**
     * For example, (LOGGED_IN, LOGGED_IN) is dropped, while (LOGGED_OUT, LOGGED_IN) is forwarded.
     */
    override suspend fun emit(value: Pair<LoginState, LoginState>) {
        // Forward only actual state changes
        if (value.first != value.second) {
            collector.emit(value)
        }
    }

}
