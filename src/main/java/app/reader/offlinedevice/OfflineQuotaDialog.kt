/*
 * Shows the dialog for a full offline quota and opens the offline-downloads settings screen when
 * the user confirms.
 */
package app.reader.offlinedevice

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.NoticeType
import app.utils.showDialogForFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.offline.OfflineDownloadFailure
import com.dorvoza.readawrite.ui.settings.SettingsActivity

/**
 * Shows the "offline quota full" dialog for an [OfflineDownloadFailure.OfflineQuotaExceeded]
 * failure that has a message; confirming opens the offline downloads settings. Returns null
 * when no dialog is shown.
 */
fun Fragment.showQuotaFullDialog(failure: OfflineDownloadFailure): AlertDialog? {
    // Other failure types are rejected here, so passing any failure is harmless and returns null.
    if (failure !is OfflineDownloadFailure.OfflineQuotaExceeded) return null
    // A quota failure without a message shows nothing and also returns null.
    val message = failure.message ?: return null
    return showDialogForFragment(
        dialogName = "offline_quota_full",
        viewModel = ButtonData(
            title = getString(R.string.offline_quota_full_title),
            subtitle = message,
            message = getString(R.string.offline_quota_full_action),
            footer = getString(R.string.cancel_button),
            type = NoticeType.NORMAL_IMPORTANT,
        ),
        callBack = object : DialogChoiceListener {
            override fun onChoice(dialogName: String, actionType: DialogChoice) {
                if (actionType is DialogChoice.ConfirmedChoice) {
                    // If the fragment is no longer attached when the user confirms, context is
                    // null and the settings screen is not opened.
                    context?.let { context ->
                        val intent = SettingsActivity.createIntent(context, SettingsActivity.SettingType.OFFLINE_DOWNLOADS)
                        context.startActivity(intent)
                    }
                }
            }
        },
    )
}
