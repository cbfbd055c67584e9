/*
 * Confirms a profile edit and reports the outcome through the ResultCallback. showFor puts the
 * title text in the arguments before showing the dialog. onCreateDialog picks the credential from
 * the current user and adds a password field only for a Password credential. The confirm button
 * sets answered and calls onSuccess. onDismiss reports a failure unless answered was set, then
 * resets the flag.
 */
package profile

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.ConfirmCredential

/**
 * Asks the signed-in user to confirm a change to the profile; a MEB account types its password,
 * any other account confirms with the account it signs in with. The callback hears the credential,
 * or fails with -1 when the user backs out.
 */
class ConfirmEditProfileDialog : DialogFragment() {

    private var callback: ResultCallback<ConfirmCredential>? = null
    /**
     * onDismiss also runs after the confirm button, so this flag is how it tells an answer from a
     * cancel.
     */
    private var answered = false

    fun setCallback(callback: ResultCallback<ConfirmCredential>?) {
        this.callback = callback
    }

    fun showFor(editWhat: String?, manager: FragmentManager, tag: String) {
        arguments = Bundle().apply { putString(KEY_EDIT_WHAT, editWhat) }
        show(manager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val user = ManagerLocator.getUserManager().getCurrentUser()
        val credential: ConfirmCredential = when {
            // A null user is treated like a MEB account and asked for a password; the placeholder
            // value is replaced by the typed text on confirm.
            user == null || user.userRecord?.isMebUser == true -> ConfirmCredential.Password("")
            // The checks run in order, so an account matched to several providers gets the first
            // match: Facebook, then Line, then Google.
            user.isFacebookMatch2 -> ConfirmCredential.BiometricCredential
            user.isLineMatch2 -> ConfirmCredential.TokenCredential
            user.isGoogleMatch2 -> ConfirmCredential.DeviceCredential
            else -> ConfirmCredential.NoCredential
        }
        val passwordInput = (credential as? ConfirmCredential.Password)?.let {
            EditText(requireContext()).apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString(KEY_EDIT_WHAT) ?: getString(R.string.edit_profile))
            .apply { if (passwordInput != null) setMessage(R.string.pweditor_verify_password).setView(passwordInput) }
            .setPositiveButton(R.string.confirm) { _, _ ->
                answered = true
                // For a Password credential, a new Password is built from the field's text. Any
                // other credential chosen above is passed on unchanged.
                callback?.onSuccess(passwordInput?.let { ConfirmCredential.Password(it.text.toString()) } ?: credential)
            }
            .setNegativeButton(R.string.common_cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancel or back ends here unanswered and reports code -1 with no message or cause.
        if (!answered) callback?.onFailure(-1, null, null)
        // Reset so a later showing of this same instance starts unanswered.
        answered = false
    }

    private companion object {
        const val KEY_EDIT_WHAT = "edit_what"
    }
}
