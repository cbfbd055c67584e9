package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.business.users.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Special flow: flatMapLatest body emitting the user's force-show-webtoon flow, or false without a user (NewChapterReaderViewModel)
private class SpecialFlowFourth : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, param: Any?) {
        // A null user is allowed and yields a single false.
        val user = param as User?
        collector.emitAll(user?.getForceShowWebToonFlow() ?: flowOf(false))
    }
}
