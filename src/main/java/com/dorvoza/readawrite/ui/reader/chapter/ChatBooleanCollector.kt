/*
 * Wraps a Boolean flow so that every collection passes each upstream value through a
 * ReadyFilterCollector bound to the fragment before it reaches the caller's collector.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatBooleanCollector(
    private val flow: Flow<Boolean>,
    private val chapterFragment: NewChapterReaderViewFragment
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts a fresh upstream collection with a new wrapper.
        flow.collect(ReadyFilterCollector(collector, chapterFragment))
    }
}
