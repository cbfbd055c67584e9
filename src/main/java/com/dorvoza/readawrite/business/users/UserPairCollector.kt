/*
 * Turns each pair of login states into a UserLoginStateChangedEvent, keeping first and second in
 * that order, and forwards it downstream.
 */
package com.dorvoza.readawrite.business.users

import event.UserLoginStateChangedEvent
import kotlinx.coroutines.flow.FlowCollector

internal class UserPairCollector(private val collector: FlowCollector<UserLoginStateChangedEvent>) : FlowCollector<Pair<LoginState, LoginState>> {
    override suspend fun emit(value: Pair<LoginState, LoginState>) {
        collector.emit(UserLoginStateChangedEvent(value.first, value.second))
    }
}
