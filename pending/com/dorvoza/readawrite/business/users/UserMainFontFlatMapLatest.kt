/*
 * Pipes every value of the user's main font flow into the collector until it completes.
 */
package com.dorvoza.readawrite.business.users

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class UserMainFontFlatMapLatest {
    suspend fun create(collector: FlowCollector<String>, it: User) {
        collector.emitAll(it.mainFontFlow)
    }
}
