/*
 * Each collect call runs the wrapped pair flow through a fresh ChapterMapCollector, so subscribers
 * see only the map from each pair, in upstream order.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.html2.HtmlFootnoteModel

class ChapterMapFlow(private val flow: Flow<Pair<Any, HashMap<String, HtmlFootnoteModel>>>) : Flow<HashMap<String, HtmlFootnoteModel>> {
    override suspend fun collect(collector: FlowCollector<HashMap<String, HtmlFootnoteModel>>) {
        flow.collect(ChapterMapCollector(collector))
    }
}
