/*
 * Passes each Boolean downstream only while the fragment reports reading mode; values arriving
 * outside it are discarded, not buffered.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.FlowCollector

class ReadyFilterCollector(
    private val downstream: FlowCollector<Boolean>,
    private val fragment: NewChapterReaderViewFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (fragment.isReadingMode()) {
            downstream.emit(value)
        }
    }
}
