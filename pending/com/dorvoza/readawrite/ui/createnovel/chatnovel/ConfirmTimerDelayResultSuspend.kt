/*
 * Shows a failed chapter-release scheduling result as a toast.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.callback3.ApiError
import api.Result
import app.utils.CountFormatter

internal suspend fun ConfirmTimerDelayResultSuspend(
    result: Result<ApiError, Unit>,
    presenter: CreateNovelSummaryInfoPresenterImpl,
) {
    // Callers pass only failed results, so a null failure throws here.
    val msg = CountFormatter.format(result.failure!!)
    presenter.view?.showToast(msg)
}
