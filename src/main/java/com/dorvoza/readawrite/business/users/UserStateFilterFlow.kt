/*
 * Each time this flow is collected, it collects the upstream pair flow through a
 * UserStateFilterCollector, so only pairs with differing states arrive.
 */
package com.dorvoza.readawrite.business.users

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserStateFilterFlow(private val upstream: Flow<Pair<LoginState, LoginState>>) :
    Flow<Pair<LoginState, LoginState>> {
    override suspend fun collect(collector: FlowCollector<Pair<LoginState, LoginState>>) {
        upstream.collect(UserStateFilterCollector(collector))
    }
}
