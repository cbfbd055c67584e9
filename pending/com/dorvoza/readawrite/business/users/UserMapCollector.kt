/*
 * Adapts a collector of users to receive login sessions, passing on each session's user in order.
 */
package com.dorvoza.readawrite.business.users

import kotlinx.coroutines.flow.FlowCollector

internal class UserMapCollector(private val collector: FlowCollector<User>) : FlowCollector<LoginSession> {
    override suspend fun emit(value: LoginSession) {
        collector.emit(value.user)
    }
}
