/*
 * A modal dialog that shows a message and locks screen orientation from construction until it is
 * dismissed. The inflated layout is bound to a DialogCloseHandler that points back at this dialog.
 * When the layout calls dismiss on that handler, close runs: it dismisses the dialog and then
 * clears the handler, so later requests do nothing.
 */
package app.donate3

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import app.binding.ArticleItemBinding
import app.binding.adapters.ResourceUtils
import app.donate4.TextHolder
import app.ui.util.FragmentHelper
import app.utils.ViewOutlineUtils
import app.binding.adapters.ResourceUtils.dpToPx
import com.dorvoza.readawrite.R

class DonateLoadingDialog(message: String?, activity: Activity, container: ViewGroup?) :
    Dialog(activity, ResourceUtils.getDialogTheme()),
    Closeable {
    private val binding: ArticleItemBinding? =
        DataBindingUtil.inflate<ArticleItemBinding>(activity.layoutInflater, R.layout.donate_button_white, container, false)
    private val viewModel: TextHolder
    private val listener: DialogCloseHandler
    private val activity: Activity

    override fun close() {
        dismiss()
        // Clearing the handler after dismissing turns any repeated dismiss requests from the
        // layout into no-ops.
        listener.setListener(null)
    }

    override fun dismiss() {
        // Unlocks orientation first; every dismissal, including the one from close, passes through
        // here.
        FragmentHelper.unlockOrientation(activity)
        super.dismiss()
    }

    override fun show() {
        if (binding != null) {
            ViewOutlineUtils.roundCornersExtended(binding.contentLayout, dpToPx(17f))
        }
        super.show()
    }

    init {
        this.activity = activity
        // The lock is taken in the constructor, so it is held even before show, until dismiss
        // runs.
        FragmentHelper.lockOrientation(activity)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        viewModel = TextHolder(message)
        listener = DialogCloseHandler(this)
        // With a null binding, the dialog has no content view and no bound handler.
        if (binding != null) {
            setContentView(binding.contentLayout)
            binding.setItem(listener)
            binding.setDetail(viewModel)
        }
    }
}
