/*
 * States for fetching one chapter's release state: Idle, or Loading, Success or Failure, each tied
 * to a chapter guid.
 */
package com.dorvoza.readawrite.business.articles

import app.callback3.ApiError

sealed class ChapterFetchState {
    object Idle : ChapterFetchState()
    data class Loading(val chapterGuid: String) : ChapterFetchState()
    data class Success(
        val chapterGuid: String,
        val result: IArticleManager.ReleaseState
    ) : ChapterFetchState()

    data class Failure(
        val chapterGuid: String,
        val failure: ApiError
    ) : ChapterFetchState()
}
