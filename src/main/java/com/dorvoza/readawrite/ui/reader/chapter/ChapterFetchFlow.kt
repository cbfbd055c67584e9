/*
 * Maps a flow of nullable chapters to nullable pass info through a ChapterFetchCollector, which
 * may query the article repository.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.articles.usecase.PassInfo
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChapterFetchFlow(
    private val viewModel: NewChapterReaderViewModel,
    private val source: Flow<ArticleChapter?>,
) : Flow<PassInfo?> {
    override suspend fun collect(collector: FlowCollector<PassInfo?>) {
        // Each collect call runs its own fetches for passable chapters, and no results are shared
        // between collectors.
        source.collect(ChapterFetchCollector(viewModel, collector))
    }
}
