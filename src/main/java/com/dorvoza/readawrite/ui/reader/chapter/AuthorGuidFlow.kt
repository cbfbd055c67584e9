/*
 * Each collect call collects the wrapped chapter flow through a fresh AuthorGuidCollector, so
 * subscribers receive one nullable authorGuid per chapter.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.dorvoza.readawrite.business.articles.model.ArticleChapter

class AuthorGuidFlow(private val flow: Flow<ArticleChapter>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(AuthorGuidCollector(collector))
    }
}
