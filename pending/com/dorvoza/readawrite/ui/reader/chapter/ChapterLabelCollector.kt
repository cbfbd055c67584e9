/*
 * Turns each chapter into the nullable string that the view model's getChapterCoverUrl returns for
 * it. Results go downstream one per chapter, in order.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.FlowCollector
import com.dorvoza.readawrite.business.articles.model.ArticleChapter

class ChapterLabelCollector(
    private val collector: FlowCollector<String?>,
    private val viewModel: NewChapterReaderViewModel,
) : FlowCollector<ArticleChapter> {
    override suspend fun emit(value: ArticleChapter) {
        collector.emit(viewModel.getChapterCoverUrl(value))
    }
}
