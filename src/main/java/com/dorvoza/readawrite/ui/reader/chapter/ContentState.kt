package com.dorvoza.readawrite.ui.reader.chapter

import app.utils.applyYourName
import com.dorvoza.readawrite.business.articles.ChapterLoadState
import com.dorvoza.readawrite.business.articles.IArticleManager.ContentFailure
import com.dorvoza.readawrite.ui.YourNameWithVersion

sealed class ContentState {
    object Loading : ContentState()
    object Empty : ContentState()
    data class Failure(val failure: ContentFailure) : ContentState() {
        /**
         * True only for a user content failure caused by an unpurchased chapter; every other
         * failure is final.
         */
        val isRetryable: Boolean
            get() = failure is ContentFailure.UserContentFail && failure.isChapterNotPurchased
    }

    data class Success(val holder: ReaderContent) : ContentState()

    companion object {
        /**
         * What the reader shows for a session's content state: a chapter's text (with the
         * reader's own name put in where the chapter asks for it), its chat messages, nothing for
         * a chapter without text, or the failure.
         */
        fun from(state: ChapterLoadState, yourName: YourNameWithVersion?): ContentState = when (state) {
            ChapterLoadState.Idle, is ChapterLoadState.Loading -> Loading
            is ChapterLoadState.Failure -> Failure(state.failure)
            is ChapterLoadState.Success.OfflineSuccess -> {
                val bundle = state.data
                val text = bundle.data.content
                if (text.isNullOrEmpty()) Empty
                else Success(ReaderContent.Novel(text.applyYourName(yourName), bundle.data.talkContent, bundle.extra, bundle.enabled))
            }
            is ChapterLoadState.Success.DraftSuccess ->
                Success(ReaderContent.Chat(state.data.data, state.data.info, state.data.flag))
        }
    }
}
