/*
 * Pipes every value of the user's theme flow into the collector until it completes.
 */
package com.dorvoza.readawrite.business.users

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class UserThemeFlatMapLatest {
    suspend fun create(collector: FlowCollector<Int>, it: User) {
        collector.emitAll(it.themeFlow)
    }
}
