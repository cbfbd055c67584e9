package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.business.articles.IArticleManager.ContentFailure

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
}
