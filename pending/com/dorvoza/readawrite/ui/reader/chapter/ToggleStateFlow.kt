/*
 * Maps a Boolean flow to a flow of offline reader UI policies through a ToggleStateCollector.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.reader.chapter.OfflineReaderUiPolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleStateFlow(
    private val viewModel: NewChapterReaderViewModel,
    private val source: Flow<Boolean>,
) : Flow<OfflineReaderUiPolicy> {
    override suspend fun collect(collector: FlowCollector<OfflineReaderUiPolicy>) {
        // The view model is passed on so that each emitted policy can read its reader mode.
        source.collect(ToggleStateCollector(viewModel, collector))
    }
}
