/*
 * Finishes a draft save by deciding success from the edit status and fetching a delay level when
 * that applies. It then shows the save-result dialog, clears the presenter's dirty flag and stops
 * its countdown timer.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel
import app.wordedit.EditType

suspend fun saveDraftNotificationCoroutine(status: Int?, presenter: CreateChatNovelPresenterImpl) {
    // A null status falls back to isHasFirstPublishDate; otherwise only EditType.ADD_CONTENT.code
    // counts as success, and any other code gives false.
    val isDraftSaveSuccess = when {
        status == null -> presenter.initialData.isHasFirstPublishDate
        status == EditType.ADD_CONTENT.code -> true
        else -> false
    }

    // The delay level is fetched only for a published novel when the flag above holds
    val delayLevel: NotificationDelayLevel? =
        if (presenter.initialData.isArticlePublished && isDraftSaveSuccess) {
            val result = presenter.notificationManager.getDelayLevel()
            // A failed fetch becomes null rather than an error, so the dialog below is shown
            // either way.
            if (result.isSuccess) result.value else null
        } else {
            null
        }

    presenter.view?.showDialogSaveDraftResult(
        true,
        true,
        presenter.viewModel.initialData.isArticlePublished,
        delayLevel,
    )

    presenter.isDirty = false
    presenter.countdownTimer.stop()
}
