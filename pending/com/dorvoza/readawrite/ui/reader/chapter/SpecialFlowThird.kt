/*
 * Re-emits the user manager's block-article-type flow for one chapter, built from the chapter's
 * publisher id, tags and cover type. The view model supplies the user manager through its
 * companion accessor.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.blockArticleTypeFlow
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToNewTagData
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Special flow: flatMapLatest body emitting the block article type flow for a chapter (NewChapterReaderViewModel)
private class SpecialFlowThird(val viewModel: NewChapterReaderViewModel) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, param: Any?) {
        // The cast throws if the key is null or is not an ArticleChapter.
        val num3 = param as ArticleChapter
        // emitAll suspends until the upstream flow completes or collection is cancelled. A
        // non-numeric publisher id becomes null through toIntOrNull, and a null tag list stays
        // null.
        collector.emitAll(
            NewChapterReaderViewModel.Companion.getUserManager(viewModel).blockArticleTypeFlow(
                num3.userIdPublisher?.let { it.toIntOrNull() },
                num3.tag_list?.map { item -> mapToNewTagData(item) },
                ArticleSource.ArticleSourceDefault,
                num3.articleCoverType
            )
        )
    }
}
