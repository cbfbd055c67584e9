/*
 * Turns each upstream Boolean into an OfflineReaderUiPolicy that pairs it with the view model's
 * reader mode.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.reader.chapter.OfflineReaderUiPolicy
import kotlinx.coroutines.flow.FlowCollector

class ToggleStateCollector<T>(
    private val viewModel: NewChapterReaderViewModel,
    private val collector: FlowCollector<OfflineReaderUiPolicy>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a Boolean fails this cast.
        val isEnabled = value as Boolean

        // readerMode is read when each value arrives, so the policy carries the mode at that
        // moment.
        val res = OfflineReaderUiPolicy(
            showPreviousToggle = isEnabled,
            readerMode = viewModel.readerMode,
        )

        collector.emit(res)
    }
}
