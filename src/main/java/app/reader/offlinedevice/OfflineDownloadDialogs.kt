/*
 * Picks and shows the dialog that explains why an offline download is blocked, working from a
 * fragment. showBlockReason branches on the access state. Trial and Locked share one two-button
 * dialog that differs only in its three strings, and confirming it runs the caller's re-download
 * callback. Free and Revoked show one-button notices with no callback. The Revoked notice takes
 * its title and body from the optional revoke case. The download-disabled notice stands apart and
 * is called directly.
 */
package app.reader.offlinedevice

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.chatnovel.offline.RevokeCase
import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.NoticeType
import app.utils.showDialogForFragment
import app.utils.showDialogForFragmentWithCallback
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.offline.AccessState

/** Shows the dialog for the given [reason]; the trial and locked dialogs call [onReDownload] on confirm. */
fun Fragment.showBlockReason(reason: AccessState, onReDownload: () -> Unit) {
    // Only the Trial and Locked branches pass onReDownload on, so they are the only paths that can
    // start a re-download.
    when (reason) {
        AccessState.Trial -> showRedownloadDialog(
            this,
            R.string.offline_block_trial_title,
            R.string.offline_block_trial_body,
            R.string.offline_block_trial_confirm,
            onReDownload,
        )
        AccessState.Locked -> showRedownloadDialog(
            this,
            R.string.offline_block_purchased_title,
            R.string.offline_block_purchased_body,
            R.string.offline_block_purchased_confirm,
            onReDownload,
        )
        // These two branches drop onReDownload, so the callback is never run for a Free or Revoked
        // reason.
        AccessState.Free -> showDownloadBlockedDialog(this)
        is AccessState.Revoked -> showRevokedDialog(this, reason.reason)
    }
}

/** Dialog for trial/locked blocks; confirming calls [onReDownload]. */
private fun showRedownloadDialog(
    fragment: Fragment,
    @StringRes titleRes: Int,
    @StringRes bodyRes: Int,
    @StringRes confirmRes: Int,
    onReDownload: () -> Unit,
) {
    // All three texts are resolved from the fragment before the dialog model is built.
    val title = fragment.getString(titleRes)
    val body = fragment.getString(bodyRes)
    val confirm = fragment.getString(confirmRes)

    // The confirm text goes into message and the cancel text into footer. Trial and Locked both
    // use the dialog name "offline_block_redownload".
    fragment.showDialogForFragment(
        dialogName = "offline_block_redownload",
        viewModel = ButtonData(

            title = title,
            subtitle = body,
            message = confirm,
            footer = fragment.getString(R.string.offline_block_cancel),
            type = NoticeType.NORMAL_IMPORTANT,
        ),
        callBack = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                // Only a confirmed choice triggers the re-download; every other choice is ignored.
                if (actionType is DialogChoice.ConfirmedChoice) {
                    onReDownload()
                }
            }
        },
    )
}

/** Tells the user that offline downloading is disabled. */
fun Fragment.showDownloadDisabledDialog() {
    // This is a one-button notice with title, body and OK text, and no listener is passed here.
    showDialogForFragmentWithCallback(
        dialogName = "offline_download_disabled",
        viewModel = ButtonConfig(
            text = getString(R.string.offline_download_disabled_title),
            subtext = getString(R.string.offline_download_disabled_body),
            link = getString(R.string.ok_button),
        )
    )
}

/** Dialog for the [AccessState.Free] block reason. */
private fun showDownloadBlockedDialog(fragment: Fragment) {
    // It uses the same one-button layout as the disabled notice, but the button carries the shared
    // cancel label.
    fragment.showDialogForFragmentWithCallback(
        dialogName = "offline_block_downloading",
        viewModel = ButtonConfig(
            text = fragment.getString(R.string.offline_block_downloading_title),
            subtext = fragment.getString(R.string.offline_block_downloading_body),
            link = fragment.getString(R.string.offline_block_cancel),
        )
    )
}

/**
 * Maps an optional revoke case to a title and body string pair and shows them in a one-button
 * notice.
 */
private fun showRevokedDialog(fragment: Fragment, case: RevokeCase?) {
    // The Pair built with "to" in each branch is destructured into the two resource ids.
    val (titleRes, bodyRes) = when (case) {
        // No revoke case given
        null ->
            R.string.offline_revoked_default_title to R.string.offline_revoked_default_body
        // These five cases share the unpublished texts; for example, FREEZE shows the unpublished
        // title and body.
        RevokeCase.UNPUBLISHED,
        RevokeCase.RESTRICTED,
        RevokeCase.PENDING,
        RevokeCase.FREEZE,
        RevokeCase.UNKNOWN ->
            R.string.offline_revoked_unpublished_title to R.string.offline_revoked_unpublished_body
        RevokeCase.COIN_LOCKED ->
            R.string.offline_revoked_coin_locked_title to R.string.offline_revoked_coin_locked_body
        RevokeCase.DELETED ->
            R.string.offline_revoked_deleted_title to R.string.offline_revoked_deleted_body
    }

    // Every revoke case shares the dialog name "offline_block_revoked" and the cancel label.
    fragment.showDialogForFragmentWithCallback(
        dialogName = "offline_block_revoked",
        viewModel = ButtonConfig(
            text = fragment.getString(titleRes),
            subtext = fragment.getString(bodyRes),
            link = fragment.getString(R.string.offline_block_cancel),
        )
    )
}
