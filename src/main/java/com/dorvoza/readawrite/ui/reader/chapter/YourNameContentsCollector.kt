/*
 * Reduces each upstream chapter to a pair of its articleGuid and yourNameContents, the input that
 * YourNameVersionFlow takes.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.ui.createnovel.YourNameContent
import kotlinx.coroutines.flow.FlowCollector

class YourNameContentsCollector<T>(
    private val collector: FlowCollector<Pair<String, List<YourNameContent>>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast is non-null, so a null value throws here, while ChapterInfoCollector and
        // ChapterFetchCollector accept null.
        val chapter = value as ArticleChapter

        collector.emit(
            Pair(
                chapter.articleGuid,
                chapter.yourNameContents,
            )
        )
    }
}
