/*
 * Flow of login state change events over an upstream of state pairs, one event per pair, collected
 * through UserPairCollector.
 */
package com.dorvoza.readawrite.business.users

import event.UserLoginStateChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class UserPairFlow(private val upstream: Flow<Pair<LoginState, LoginState>>) :
    Flow<UserLoginStateChangedEvent> {
    override suspend fun collect(collector: FlowCollector<UserLoginStateChangedEvent>) {
        upstream.collect(UserPairCollector(collector))
    }
}
