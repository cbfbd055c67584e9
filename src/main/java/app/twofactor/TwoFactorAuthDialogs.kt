/*
 * Shows one two-factor code dialog backed by a VerifyCodeViewModel and routes its confirm, verify,
 * cancel and dismiss actions to the caller's callback. A tag check keeps a second dialog from
 * opening while one exists. The dismiss callback also cancels the view model's timers.
 */
package app.twofactor

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import app.ui.listdialog.ConfigurableDialogFragment
import com.dorvoza.readawrite.ui.DismissCallback
import auth.verify.VerifyCodeViewModel
import com.dorvoza.readawrite.R

fun FragmentManager.showTwoFactorAuthDialog(
    type: PasscodeVerifyType,
    email: String,
    referenceText: String? = null,
    listener: PasscodeVerifyCallback
) {
    // A repeated call while the dialog is present does nothing.
    if (findFragmentByTag("ShowTwoFactorAuthDialog") != null) return

    val viewModel = VerifyCodeViewModel(type, email, referenceText, listener)

    // Declared before building so dismissDialog can reach the dialog from the binding callbacks;
    // it stays null until build returns.
    var dialog: ConfigurableDialogFragment? = null
    fun dismissDialog() {
        dialog?.also { fragment ->
            if (fragment.isAdded) {
                fragment.dismiss()
            }
        }
    }

    dialog = ConfigurableDialogFragment.Builder()
        .dismissCallback(object : DismissCallback {
            override fun onDismiss() {
                listener.onDismiss()
                viewModel.cancelTimers()
            }
        })
        .layout(viewModel, R.layout.two_factor_auth_dialog, object : ArticleStatusBinding {
            override fun onConfirm() {
                // Confirm restarts the expiry timer for every type, but only the Enable flow
                // reports it.
                viewModel.resetExpiryTimer()

                if (type == PasscodeVerifyType.Enable) {
                    listener.onAuthEnabled(type, null)
                }
            }

            override fun onVerifyCode(code: String?) {
                // A code is forwarded only when it is non-empty and resend is not enabled;
                // otherwise the dialog stays open.
                if (!code.isNullOrEmpty() && !viewModel.resendEnabled.get()) {
                    listener.onCodeVerified(type, code, referenceText)
                    dismissDialog()
                }
            }

            override fun onCancel() = dismissDialog()
        })
        .wrapContent(true)
        .lockOrientation()
        .gravity(Gravity.CENTER)
        .build()

    dialog.show(this, "ShowTwoFactorAuthDialog")
}
