/*
 * Each collect call collects the wrapped chapter flow through a fresh ChapterLabelCollector, so it
 * yields one nullable string per chapter.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.dorvoza.readawrite.business.articles.model.ArticleChapter

class ChapterLabelFlow(private val flow: Flow<ArticleChapter>, private val viewModel: NewChapterReaderViewModel) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(ChapterLabelCollector(collector, viewModel))
    }
}
