/*
 * Once the fragment is started, shows the upgrade-to-publisher dialog: builds state, inflates the
 * binding, creates a cancelable alert dialog and attaches a presenter.
 */
package app.mynovel

import com.dorvoza.readawrite.R
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.OptionBinding
import app.ui.util.createAlertDialog
import app.ui.util.inflateFragmentBinding
import app.utils.DialogLifecycleImpl

fun Fragment.showCopyUpgradeToPublisherUrlDialog(extraText: String? = null) {
    lifecycleScope.launchWhenStarted {
        // Null or blank extra text becomes an empty string, so hasExtraText is false in both
        // cases.
        val dialogState = UpgradeDialogState(extraText?.takeUnless { it.isBlank() } ?: "")
        val dialogBinding: OptionBinding = inflateFragmentBinding(R.layout.dialog_upgrade_to_publisher, null)
        dialogBinding.state = dialogState
        val dialogView = this@showCopyUpgradeToPublisherUrlDialog.createAlertDialog(true) {
            setView(dialogBinding.root)
            setCancelable(true)
            // Reads option only at dismiss time, which is why the presenter can be assigned after
            // the dialog is built.
            setOnDismissListener { dialogBinding.option?.close() }
        }
        val lifecycle = DialogLifecycleImpl(null, dialogView, "")
        dialogBinding.option = UpgradeToPublisherDialogPresenter(
            delegate = lifecycle,
            scope = lifecycleScope
        )
    }
}
