/*
 * Each collect call collects the wrapped load-state pairs through a new ContentStateCollector.
 * Each subscriber therefore runs its own upstream collection and gets one ContentState per pair.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.dorvoza.readawrite.business.articles.ChapterLoadState
import com.dorvoza.readawrite.ui.YourNameWithVersion

class ContentStateFlow(private val flow: Flow<Pair<ChapterLoadState, YourNameWithVersion>>) : Flow<ContentState> {
    override suspend fun collect(collector: FlowCollector<ContentState>) {
        flow.collect(ContentStateCollector(collector))
    }
}
