/*
 * Gives one Boolean per upstream user, true unless the user is anonymous, by collecting upstream
 * through InvertedUserFlagCollector.
 */
package com.dorvoza.readawrite.business.users

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class InvertedUserFlagFlow(private val upstream: Flow<User>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(InvertedUserFlagCollector(collector))
    }
}
