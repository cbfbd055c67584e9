/*
 * Schedules a chapter release for the confirmed date, keeping the item selected and loading shown
 * while the request runs. On failure it clears the selection and toasts the error on the main
 * thread. On success it records the date through setUnpublishDate.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.utils.CalendarUtils
import app.chatnovel.event.ConfirmChapterSelectDateToPublish
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.chatnovel.create.ArticleChapterItem
import app.ui.util.setBooleanValue

internal suspend fun ConfirmTimerDelaySuspend(
    confirm: ConfirmChapterSelectDateToPublish,
    item: ArticleChapterItem,
    presenter: CreateNovelSummaryInfoPresenterImpl,
    chapterGuid: String,
) {
    val time = CalendarUtils.toDate(confirm.time)
    // The selection stays set only while the request runs, and both branches clear it again.
    item.selected.setBooleanValue(true)
    presenter.viewModel.loading.setBooleanValue(true)
    val result = presenter.articleManager.scheduleChapterRelease(presenter.currentArticleGuid, chapterGuid, time)
    presenter.viewModel.loading.setBooleanValue(false)
    if (result.isFailure) {
        item.selected.setBooleanValue(false)
        // The toast runs in a separate GlobalScope coroutine on the main thread, so this function
        // returns without waiting for it.
        GlobalScope.launch(Dispatchers.Main) {
            ConfirmTimerDelayResultSuspend(result, presenter)
        }
        presenter.viewModel.loading.setBooleanValue(false)
        return
    }
    item.setUnpublishDate(CalendarUtils.toDate(confirm.time))
    item.selected.setBooleanValue(false)
    presenter.viewModel.loading.setBooleanValue(false)
}
