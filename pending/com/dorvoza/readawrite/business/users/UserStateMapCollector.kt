/*
 * Receives login sessions and passes each one's loginState to the wrapped collector, in arrival
 * order.
 */
package com.dorvoza.readawrite.business.users

import kotlinx.coroutines.flow.FlowCollector

internal class UserStateMapCollector(private val collector: FlowCollector<LoginState>) : FlowCollector<LoginSession> {
    override suspend fun emit(value: LoginSession) {
        collector.emit(value.loginState)
    }
}
