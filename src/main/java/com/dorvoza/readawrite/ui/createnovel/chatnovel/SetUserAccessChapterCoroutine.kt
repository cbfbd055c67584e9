/*
 * Settles chapter access before editing. A paid chapter is checked with isChapterPaid; any other
 * chapter is locked through lockCollaboratedChapter. Errors are formatted and passed to
 * onErrorCallback, and success on either call runs onFailedCallback.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.utils.CountFormatter

suspend fun setUserAccessChapterCoroutine(
    isPaidChapter: Boolean,
    presenter: CreateChatNovelPresenterImpl,
    onErrorCallback: (String?) -> Unit,
    onFailedCallback: () -> Unit,
) {
    val articleManager = presenter.articleManager
    val novelId = presenter.articleGuid
    val title = presenter.chapterGuid

    // The paid path returns here, so the lock call below is never made for a paid chapter.
    if (isPaidChapter) {
        val result = articleManager.isChapterPaid(novelId, title)
        if (result.isFailure) {
            // A failure with no error object is reported as an empty string.
            val error = result.error?.let(CountFormatter::format) ?: ""
            onErrorCallback.invoke(error)
        } else {
            onFailedCallback.invoke()
        }
        return
    }

    val result = articleManager.lockCollaboratedChapter(novelId, title)

    if (result.isFailure) {
        // A failed lock result holds a pair: the API error first and lock data second.
        val failure = result.error!!
        val apiError = failure.first
        val lockData = failure.second

        // With lock data present, the dialog gets the locker name (empty if null) and last lock
        // time, and neither callback runs.
        if (lockData != null) { // user locked chapter
            presenter.view?.showUserLockedDialog(
                lockData.userLockerName ?: "",
                lockData.lastLockDatetime,
            )
            return
        }

        val error = CountFormatter.format(apiError)

        onErrorCallback.invoke(error)
    } else {
        onFailedCallback.invoke()
    }
}
