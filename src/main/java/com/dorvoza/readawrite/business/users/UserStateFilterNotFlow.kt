/*
 * Each time this flow is collected, it collects the upstream pair flow through a
 * UserStateFilterNotCollector, which removes only LOGGED_OUT-to-LOGGED_IN pairs.
 */
package com.dorvoza.readawrite.business.users

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserStateFilterNotFlow(private val upstream: Flow<Pair<LoginState, LoginState>>) :
    Flow<Pair<LoginState, LoginState>> {
    override suspend fun collect(collector: FlowCollector<Pair<LoginState, LoginState>>) {
        upstream.collect(UserStateFilterNotCollector(collector))
    }
}
