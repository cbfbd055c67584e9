/*
 * Closes the presenter's view and syncs the invite switch's enabled state to linkInvite.enabled.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import collaboration.ProfileViewModel

internal suspend fun LinkInviteSwitchRevertSuspend(
    presenter: CreateNovelSummaryInfoPresenterImpl,
    profile: ProfileViewModel,
) {
    presenter.view?.close()
    profile.inviteSwitch.setEnabled(profile.linkInvite.enabled)
}
