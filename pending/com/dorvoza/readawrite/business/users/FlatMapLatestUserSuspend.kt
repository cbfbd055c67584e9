/*
 * Turns each user into Boolean values: one false for an anonymous user, otherwise everything from
 * its vipFlow.
 */
package com.dorvoza.readawrite.business.users

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Transform applied by flatMapLatest to each emitted user.
@Suppress("RedundantSuspendModifier", "UNCHECKED_CAST")
private suspend fun FlowCollector<Boolean>.create(value: Any?) {
    val user = value as User

    if (user.isAnonymousUser) {
        emit(false)
    } else {
        // emitAll returns only once vipFlow completes, so this call keeps running while vipFlow
        // does.
        emitAll(user.vipFlow)
    }
}
