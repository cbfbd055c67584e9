/*
 * Callback whose failure path reselects the date item, inverts its time visibility and toasts the
 * message, while success does nothing.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.callback3.ResultCallback
import app.chatnovel.create.DateItemViewModel
import app.ui.util.getBooleanValue
import app.ui.util.setBooleanValue

class ToggleFailureCallback(
    private val dateItem: DateItemViewModel,
    private val presenter: CreateNovelSummaryInfoPresenterImpl,
) : ResultCallback<Void?> {
    override fun onSuccess(value: Void?) {
    }

    override fun onFailure(code: Int, message: String?, error: Throwable?) {
        dateItem.setSelected2(true)
        dateItem.timeVisible.setBooleanValue(!dateItem.timeVisible.getBooleanValue())
        // When the failure carries no message, the presenter's default message is shown instead.
        val msg = message ?: CreateNovelSummaryInfoPresenterImpl.getDefaultMessage()
        presenter.view?.showToast(msg)
    }
}
