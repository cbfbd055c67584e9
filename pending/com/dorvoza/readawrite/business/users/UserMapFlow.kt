/*
 * Flow of users over a flow of sessions; each collect collects upstream through UserMapCollector,
 * one user per session.
 */
package com.dorvoza.readawrite.business.users

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class UserMapFlow(private val upstream: Flow<LoginSession>) : Flow<User> {
    override suspend fun collect(collector: FlowCollector<User>) {
        upstream.collect(UserMapCollector(collector))
    }
}
