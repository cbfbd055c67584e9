/*
 * Updates a chapter's release date to the confirmed time, with the loading flag shown during the
 * request. On failure it toasts the error on the main thread and leaves the date item unchanged.
 * On success it stores the date and marks the item as having one.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.utils.CalendarUtils
import app.chatnovel.event.ConfirmChapterSelectDateToPublish
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.chatnovel.create.DateItemViewModel
import app.ui.util.setBooleanValue

internal suspend fun ConfirmTimerSuspend(
    confirm: ConfirmChapterSelectDateToPublish,
    presenter: CreateNovelSummaryInfoPresenterImpl,
    chapterGuid: String,
    item: DateItemViewModel,
) {
    val time = CalendarUtils.toDate(confirm.time)
    presenter.viewModel.loading.setBooleanValue(true)
    val result = presenter.articleManager.updateReleaseDate(chapterGuid, time)
    // Loading is cleared before the result is checked, so both branches end with it off.
    presenter.viewModel.loading.setBooleanValue(false)
    if (result.isFailure) {
        GlobalScope.launch(Dispatchers.Main) {
            ConfirmTimerResultSuspend(result, presenter)
        }
        return
    }
    item.dateValue.set(time)
    item.hasDate.set(true)
}
