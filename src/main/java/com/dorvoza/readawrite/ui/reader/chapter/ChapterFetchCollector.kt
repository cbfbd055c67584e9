/*
 * Emits, for each upstream chapter, the pass info for its article when the chapter is passable,
 * and null otherwise.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.articles.usecase.PassInfo
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import kotlinx.coroutines.flow.FlowCollector

class ChapterFetchCollector<T>(
    private val viewModel: NewChapterReaderViewModel,
    private val collector: FlowCollector<PassInfo?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val chapter = value as ArticleChapter?

        val res = if (chapter != null && chapter.isPassableChapter()) {
            // The fetch suspends, so the next chapter is not handled until this result has been
            // emitted.
            viewModel.articleRepository.getArticleDetail(chapter.articleGuid).successOrNull()
        } else {
            null
        }

        collector.emit(res)
    }
}
