/*
 * Closes the view and shows a failed leave-group result as a toast.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.callback3.ApiError
import app.callback3.Result
import app.utils.CountFormatter

internal suspend fun LeaveGroupArticleSuspend(
    result: Result<ApiError, Boolean>,
    presenter: CreateNovelSummaryInfoPresenterImpl,
) {
    presenter.view?.close()
    // This expects a failed result, so a null failure throws here.
    presenter.view?.showToast(CountFormatter.format(result.failure!!))
}
