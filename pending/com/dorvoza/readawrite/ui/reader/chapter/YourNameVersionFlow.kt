/*
 * Maps a flow of guid and content pairs into YourNameWithVersion values, handing each collection
 * to a YourNameVersionCollector.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.createnovel.YourNameContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class YourNameVersionFlow(
    private val viewModel: NewChapterReaderViewModel,
    private val source: Flow<Pair<String, List<YourNameContent>>>,
) : Flow<YourNameWithVersion> {
    override suspend fun collect(collector: FlowCollector<YourNameWithVersion>) {
        // Each collect call runs the source again, with a collector tied to this caller.
        source.collect(YourNameVersionCollector(viewModel, collector))
    }
}
