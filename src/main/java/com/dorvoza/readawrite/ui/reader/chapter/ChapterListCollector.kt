/*
 * Keeps only the first element of each pair, the BlockTyped list, and discards the second whatever
 * its type.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.FlowCollector
import app.html.BlockTyped

class ChapterListCollector(private val collector: FlowCollector<List<BlockTyped>>) : FlowCollector<Pair<List<BlockTyped>, Any>> {
    override suspend fun emit(value: Pair<List<BlockTyped>, Any>) {
        collector.emit(value.first)
    }
}
