/*
 * Each collect call runs the wrapped pair flow through a fresh ChapterListCollector, which exposes
 * just the BlockTyped lists in upstream order.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.html.BlockTyped

class ChapterListFlow(private val flow: Flow<Pair<List<BlockTyped>, Any>>) : Flow<List<BlockTyped>> {
    override suspend fun collect(collector: FlowCollector<List<BlockTyped>>) {
        flow.collect(ChapterListCollector(collector))
    }
}
