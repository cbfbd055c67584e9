/*
 * States for loading one chapter's content, each past Idle tied to a chapter guid; Failure carries
 * an IArticleManager.ContentFailure.
 */
package com.dorvoza.readawrite.business.articles

sealed class ChapterLoadState {
    object Idle : ChapterLoadState()
    data class Loading(val chapterGuid: String) : ChapterLoadState()
    /**
     * Two subtypes keep a content bundle (OfflineSuccess) apart from a chapter load result
     * (DraftSuccess), so a when over Success must handle both.
     */
    sealed class Success : ChapterLoadState() {
        class OfflineSuccess(val chapterGuid: String, val data: IArticleManager.ChapterContentBundle) : Success()

        class DraftSuccess(val chapterGuid: String, val data: IArticleManager.ChapterLoadResult) : Success()
    }
    data class Failure(val chapterGuid: String, val failure: IArticleManager.ContentFailure) : ChapterLoadState()
}
