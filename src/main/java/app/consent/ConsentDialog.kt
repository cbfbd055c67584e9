/*
 * Extension helpers that show and dismiss the consent dialogs by fragment tag: the agreement HTML
 * dialog, the consent detail sheet and the main consent sheet. Both bottom sheets are built only
 * once the activity is resumed, and only when no fragment with the same tag exists, so repeated
 * calls don't stack duplicates. Dismissal looks up the same tags and defers the dismiss until
 * resume. The tag strings passed to show must match the ones used by the find helpers, or the
 * duplicate checks and dismissals stop finding the dialog.
 */
package app.consent

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.ui.listdialog.BottomSheetDialog
import app.utils.DeviceId
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.Agreement
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.AgreementData
import com.dorvoza.readawrite.dataaccess.webservice.consentapi.ConsentDetailData
import com.dorvoza.readawrite.ui.RawActivity
import kotlinx.coroutines.launch

/**
 * Must match the tag used in showConsentDetailDialog.
 */
private fun findConsentDetailDialog(activity: FragmentActivity): DialogFragment? =
    findDialogByTag(activity, "TagConsentDetailDialog") as? DialogFragment

fun FragmentActivity.findConsentDialog(): DialogFragment? =
    findDialogByTag(this, "TagConsentDialog") as? DialogFragment

private fun findDialogByTag(activity: FragmentActivity, dialogTag: String) =
    activity.supportFragmentManager.findFragmentByTag(dialogTag)

fun FragmentActivity.dismissDetailDialog() {
    // The elvis return leaves the whole function when no detail dialog is found, so dismissSafely
    // is never reached.
    dismissSafely(
        activity = this,
        dialog = findConsentDetailDialog(this) ?: return
    )
}

fun FragmentActivity.dismissConsentDialog() {
    dismissSafely(
        activity = this,
        dialog = findConsentDialog() ?: return
    )
}

// Dismisses once the activity is resumed, ignoring any failure while dismissing
private fun dismissSafely(activity: FragmentActivity, dialog: DialogFragment) {
    // A fragment that isn't attached to its manager is skipped, so dismiss is only requested for a
    // dialog that is currently added.
    if (!dialog.isAdded) return
    activity.lifecycleScope.launchWhenResumed {
        runCatching {
            dialog.dismiss()
        }
    }
}

@SuppressLint("CommitTransaction")
fun FragmentManager.showAgreementDialog(
    list: List<Agreement>?,
    isVisit: Boolean,
    onAcceptListener: () -> Unit,
    onSkipListener: () -> Unit
) {
    // A null or empty list shows nothing, and neither callback fires.
    if (list.isNullOrEmpty()) return
    val agreementDialog = AgreementDialog(
        agreements = list,
        onAcceptListener = onAcceptListener,
        onSkipListener = onSkipListener,
    )

    val html = agreementDialog.buildHtml()
    // isVisit picks the accept and skip labels; otherwise the next and cancel labels are used.
    val acceptBtnText = UiHelper.getString(if (isVisit) R.string.app_agreement_consent_accept else R.string.app_agreement_consent_next)
    val skipBtnText = UiHelper.getString(if (isVisit) R.string.app_agreement_consent_skip else R.string.app_agreement_consent_cancel)
    val content = DialogContent(html, acceptBtnText, skipBtnText)
    val dialogFragment = AgreementDialogFragment.create(agreementDialog, content)
    dialogFragment.show(this, "")
    // The AgreementDialog needs the fragment reference so that onAgree and onDecline can close it.
    agreementDialog.setDialog(dialogFragment)
}

fun FragmentActivity.showConsentDetailDialog(
    presenter: ConsentAcceptPresenter,
    viewModel: ConsentViewModel
) {
    lifecycleScope.launch {
        withResumed {
            val dialog = findConsentDetailDialog(this@showConsentDetailDialog)

            // A detail sheet already shown under this tag is left as is, and no second one is
            // built.
            if (dialog != null) return@withResumed

            val title = UiHelper.getString(R.string.app_text_android_consent_alert)

            // Width is the screen width minus the header-height dimension; for example, a 1080 px
            // screen and a 56 px dimension give 1024 px.
            val width = UiHelper.getScreenWidthPx(DeviceId.getInstance().context).toInt() - UiHelper.getDimension(R.dimen.app_header_height).toInt()

            BottomSheetDialog.Builder()
                .setTitle(title)
                .setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContent(viewModel, R.layout.fragment_select_accept_consent, presenter)
                .setFullWidth()
                .build()
                .apply {
                    // Back presses and outside touches do not close this sheet.
                    isCancelable = false
                }
                .show(supportFragmentManager, "TagConsentDetailDialog")
        }
    }
}

fun RawActivity.showConsentDialog(
    consentDescription: String,
    consentList: List<ConsentDetailData>,
    agreementList: List<AgreementData>?
) {
    lifecycleScope.launch {
        withResumed {

            // An empty consent list shows nothing and skips preparing a view model.
            if (consentList.isEmpty()) return@withResumed

            val dialog = findConsentDialog()

            if (dialog != null) return@withResumed

            // prepareConsent supplies the model bound to the layout, and consentViewModel itself
            // is passed as the third setContent argument.
            val viewModel = consentViewModel.prepareConsent(
                consentDescription = consentDescription,
                consentList = consentList,
                agreements = agreementList
            )

            val title = UiHelper.getString(R.string.app_text_android_consent_alert)

            val width = UiHelper.getScreenWidthPx(this@showConsentDialog).toInt() - UiHelper.getDimension(R.dimen.app_header_height).toInt()

            BottomSheetDialog.Builder()
                .setTitle(title)
                .setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContent(viewModel, R.layout.dialog_chat_novel_description, consentViewModel)
                .setDismissible(true)
                .setExpanded()
                .build()
                .apply {
                    // Dragging and cancel are both off, so swipes, back presses and outside
                    // touches don't close the sheet.
                    isDraggable = false
                    isCancelable = false
                }
                .show(supportFragmentManager, "TagConsentDialog")
        }
    }
}
