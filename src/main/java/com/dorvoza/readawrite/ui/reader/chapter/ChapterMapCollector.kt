/*
 * Keeps only the second element of each pair, the HtmlFootnoteModel map. It passes that same
 * HashMap instance on without copying it.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.FlowCollector
import app.html2.HtmlFootnoteModel

class ChapterMapCollector(private val collector: FlowCollector<HashMap<String, HtmlFootnoteModel>>) : FlowCollector<Pair<Any, HashMap<String, HtmlFootnoteModel>>> {
    override suspend fun emit(value: Pair<Any, HashMap<String, HtmlFootnoteModel>>) {
        collector.emit(value.second)
    }
}
