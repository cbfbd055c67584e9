/*
 * Handles a failed link-invite toggle. A lost connection posts an invalid-token event, while any
 * other error closes the view, flips linkInvite back and shows the error.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.callback3.ApiError
import api.Result
import collaboration.ProfileViewModel
import com.dorvoza.readawrite.dataaccess.webservice.common.events.OnInvalidTokenEvent
import app.utils.CountFormatter
import app.ui.util.EventBus as EventBusHelper
internal suspend fun LinkInviteSwitchSuspend(
    result: Result<ApiError, Boolean>,
    presenter: CreateNovelSummaryInfoPresenterImpl,
    profile: ProfileViewModel,
) {
    // On NoConnection nothing is closed or reverted, and only the event is posted.
    if (result.failure is ApiError.NoConnection) {
        EventBusHelper.post(OnInvalidTokenEvent(CountFormatter.format(ApiError.NoConnection)))
        return
    }
    presenter.view?.close()
    // Switch back to the state before the failed request
    profile.linkInvite.setEnabled(!profile.linkInvite.enabled)
    presenter.view?.showToast(CountFormatter.format(result.failure!!))
}
