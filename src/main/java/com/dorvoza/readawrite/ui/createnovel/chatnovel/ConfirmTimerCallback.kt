/*
 * Completes a release-date request for one chapter item. Success stores the confirmed date as the
 * release date, failure toasts the message, and both clear the item's selection and the
 * presenter's loading flag.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.callback3.ResultCallback
import app.utils.CalendarUtils
import app.chatnovel.event.ConfirmChapterSelectDateToPublish
import app.chatnovel.create.ArticleChapterItem
import app.ui.util.setBooleanValue

class ConfirmTimerCallback(
    private val item: ArticleChapterItem,
    private val confirm: ConfirmChapterSelectDateToPublish,
    private val presenter: CreateNovelSummaryInfoPresenterImpl,
) : ResultCallback<Void?> {
    override fun onSuccess(value: Void?) {
        item.setReleaseDate(CalendarUtils.toDate(confirm.time))
        item.getSelected().setBooleanValue(false)
        presenter.viewModel.loading.setBooleanValue(false)
    }

    override fun onFailure(code: Int, message: String?, error: Throwable?) {
        item.getSelected().setBooleanValue(false)
        // A null message falls back to the presenter's default text.
        val msg = message ?: CreateNovelSummaryInfoPresenterImpl.getDefaultMessage()
        presenter.view?.showToast(msg)
        presenter.viewModel.loading.setBooleanValue(false)
    }
}
