/*
 * Maps each user to true unless it is anonymous, then forwards that Boolean to the wrapped
 * collector.
 */
package com.dorvoza.readawrite.business.users

import kotlinx.coroutines.flow.FlowCollector

internal class InvertedUserFlagCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        collector.emit(!value.isAnonymousUser)
    }
}
