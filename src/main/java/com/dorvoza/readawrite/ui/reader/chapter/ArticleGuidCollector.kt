/*
 * Forwards each chapter's articleGuid downstream as one non-null string per chapter, in arrival
 * order, and drops the rest of the chapter.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.FlowCollector
import com.dorvoza.readawrite.business.articles.model.ArticleChapter

class ArticleGuidCollector(private val collector: FlowCollector<String>) : FlowCollector<ArticleChapter> {
    override suspend fun emit(value: ArticleChapter) {
        collector.emit(value.articleGuid)
    }
}
