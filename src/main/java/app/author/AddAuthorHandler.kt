/*
 * Connects an add-author screen to its hosting Fragment. The add-author logic calls the
 * AddAuthorView methods, and this handler turns each one into a dialog, an activity result or a
 * listener callback. attach must run first. Until it does, every method except dismiss finds
 * fragment null and silently does nothing. dismiss needs only listener, which the host sets
 * directly.
 */
package app.author

import app.utils.ButtonConfig
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.UiHelper
import app.utils.showDialogForFragmentWithCallback
import app.utils.showDialogForFragment
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import com.dorvoza.readawrite.ui.addauthor.AddAuthorNameFragment.AddAuthorNameFragmentListener

class AddAuthorHandler : AddAuthorView {

    /**
     * Set by the host. dismiss is its only user here, and while it is null dismiss does nothing.
     */
    var listener: AddAuthorNameFragmentListener? = null

    private var fragment: Fragment? = null
    /**
     * Stored by attach, but none of the handler's methods read it.
     */
    private var baseAuthor: AuthorBaseContract? = null

    /**
     * Returns the author to the calling activity as RESULT_OK under the "authorResultKey" extra,
     * then finishes that activity. Nothing happens if no fragment is attached or the fragment has
     * no activity.
     */
    override fun finishWithAuthor(author: AuthorList) {
        fragment?.activity?.apply {
            val intent = Intent().apply { putExtra("authorResultKey", author) }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Asks about keeping a duplicate author in a yes/no dialog, shown with isCanDismiss false.
     */
    override fun confirmUsingDuplicate(onConfirmUsingDuplicate: () -> Unit) {
        (fragment ?: return).showDialogForFragment(
            isCanDismiss = false,
            viewModel = ButtonData(
                title = UiHelper.getString(R.string.duplicate_author_dialog_title),
                subtitle = UiHelper.getString(R.string.duplicate_author_dialog_desc),
                footer = UiHelper.getString(R.string.no),
                message = UiHelper.getString(R.string.yes)
            ),
            callBack = object : DialogChoiceListener {
                override fun onChoice(dialogName: String, actionType: DialogChoice) {
                    // The callback runs only for DismissedChoice. For any other choice it is never
                    // invoked.
                    if (actionType == DialogChoice.DismissedChoice) {
                        onConfirmUsingDuplicate()
                    }
                }
            }
        )
    }

    fun attach(fragment: Fragment, baseAuthor: AuthorBaseContract) {
        this.baseAuthor = baseAuthor
        this.fragment = fragment
    }

    override fun dismiss() {
        listener?.onNameConfirmed()
    }

    /**
     * Shows message under a fixed error title. Both dialog results are ignored, so the dialog only
     * informs the user.
     */
    override fun showError(message: String) {
        (fragment ?: return).showDialogForFragmentWithCallback(
            isCanDismiss = false,
            viewModel = ButtonConfig(
                text = UiHelper.getString(R.string.simple_text_error_title),
                subtext = message,
                link = UiHelper.getString(R.string.ffs_sign_away)
            ),
            callback = object : DialogResultListener {
                override fun onResult(dialogName: String, action: DialogResult) {
                    when (action) {
                        DialogResult.CancelledResult -> { /** Plz No Impl   **/ }
                        DialogResult.ConfirmedResult -> { /** Plz No Impl   **/ }
                    }
                }
            }
        )
    }
}
