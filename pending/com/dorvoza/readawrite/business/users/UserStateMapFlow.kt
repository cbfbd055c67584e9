/*
 * Exposes the login states of an upstream session flow; nothing runs until collect, which collects
 * upstream through UserStateMapCollector.
 */
package com.dorvoza.readawrite.business.users

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class UserStateMapFlow(private val upstream: Flow<LoginSession>) : Flow<LoginState> {
    override suspend fun collect(collector: FlowCollector<LoginState>) {
        upstream.collect(UserStateMapCollector(collector))
    }
}
