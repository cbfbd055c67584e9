/*
 * Turns a flow of nullable chapters into a flow of items by routing each collection through a
 * ChapterInfoCollector.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.article.list2.ItemModel
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChapterInfoFlow(
    private val viewModel: NewChapterReaderViewModel,
    private val source: Flow<ArticleChapter?>,
) : Flow<ItemModel> {
    override suspend fun collect(collector: FlowCollector<ItemModel>) {
        // Each call to collect starts its own collection of the source, with a new collector bound
        // to this caller.
        source.collect(ChapterInfoCollector(viewModel, collector))
    }
}
