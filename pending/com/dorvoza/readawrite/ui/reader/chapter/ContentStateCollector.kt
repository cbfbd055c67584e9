/*
 * Maps each pair of a chapter load state and a YourNameWithVersion value to a ContentState and
 * emits it downstream, one output per input. Draft results become Chat content and are passed on
 * as stored. Offline results become Novel content, and their text goes through withYourName with
 * the pair's second value. The second value is ignored for every other state.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import kotlinx.coroutines.flow.FlowCollector
import com.dorvoza.readawrite.business.articles.ChapterLoadState
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.ui.YourNameWithVersion
import text.withYourName

class ContentStateCollector(private val collector: FlowCollector<ContentState>) : FlowCollector<Pair<ChapterLoadState, YourNameWithVersion>> {
    override suspend fun emit(value: Pair<ChapterLoadState, YourNameWithVersion>) {
        // This when is an expression with no else branch, so it must cover every ChapterLoadState
        // case; a new case will not compile until it is mapped here.
        val contentState = when (val loadState = value.first) {
            // Idle and Loading both map to Loading, so the spinner shows until a result arrives and
            // neither shows empty content.
            ChapterLoadState.Idle -> ContentState.Loading
            is ChapterLoadState.Loading -> ContentState.Loading
            is ChapterLoadState.Failure -> ContentState.Failure(loadState.failure)
            is ChapterLoadState.Success.DraftSuccess -> {
                val data = loadState.data
                ContentState.Success(
                    ReaderContent.Chat(
                        content = data.content,
                        offlineCacheKey = data.offlineCacheKey,
                        isServedFromOfflineFile = data.isServedFromOfflineFile,
                    ),
                )
            }
            is ChapterLoadState.Success.OfflineSuccess -> {
                val data = loadState.data
                // A chapter without text content is reported as a failure
                if (!data.chapter.content.isNullOrEmpty()) {
                    // The !! is needed because a null check on another object's property does not
                    // smart-cast that property to non-null.
                    ContentState.Success(
                        ReaderContent.Novel(
                            content = data.chapter.content!!.withYourName(value.second),
                            talkContent = data.chapter.talkContent,
                            offlineCacheKey = data.offlineCacheKey,
                            isServedFromOfflineFile = data.isServedFromOfflineFile,
                        ),
                    )
                } else {
                    ContentState.Failure(IArticleManager.ContentFailure.NoContent)
                }
            }
        }

        collector.emit(contentState)
    }
}
