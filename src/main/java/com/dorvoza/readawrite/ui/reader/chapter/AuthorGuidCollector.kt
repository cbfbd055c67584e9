/*
 * Forwards each chapter's authorGuid downstream unchanged, null included, one value per chapter in
 * arrival order.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.FlowCollector
import com.dorvoza.readawrite.business.articles.model.ArticleChapter

class AuthorGuidCollector(private val collector: FlowCollector<String?>) : FlowCollector<ArticleChapter> {
    override suspend fun emit(value: ArticleChapter) {
        collector.emit(value.authorGuid)
    }
}
