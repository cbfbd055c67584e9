/*
 * Each collect call collects the wrapped chapter flow through a fresh ArticleGuidCollector, so
 * subscribers get only the articleGuid of each chapter.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.dorvoza.readawrite.business.articles.model.ArticleChapter

class ArticleGuidFlow(private val flow: Flow<ArticleChapter>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ArticleGuidCollector(collector))
    }
}
