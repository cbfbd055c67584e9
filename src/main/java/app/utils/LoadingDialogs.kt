package app.utils

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.ui.util.isFragmentReady
import java.util.WeakHashMap

/** The loading dialog each fragment shows, so that hideLoadingDialog finds it. */
private val loadingDialogs = WeakHashMap<Fragment, AlertDialog>()

/**
 * Shows a modal progress dialog over the fragment, with the model's title as its message. A
 * fragment shows one at a time: a second call replaces the first. Nothing shows when the fragment
 * cannot host a dialog.
 */
fun Fragment.showLoadingDialog(model: ToggleModel? = null) {
    hideLoadingDialog()
    if (!isFragmentReady) return
    val context = context ?: return
    val padding = (24 * resources.displayMetrics.density).toInt()
    val content = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(padding, padding, padding, padding)
        addView(ProgressBar(context))
        model?.title?.get()?.let { message ->
            addView(TextView(context).apply {
                text = message
                setPadding(padding, 0, 0, 0)
            })
        }
    }
    loadingDialogs[this] = AlertDialog.Builder(context).setView(content).setCancelable(false).show()
}

/** Dismisses the fragment's loading dialog, if one shows. */
fun Fragment.hideLoadingDialog() {
    loadingDialogs.remove(this)?.takeIf { it.isShowing }?.dismiss()
}

@JvmName("showLoadingDialogFor")
fun showLoadingDialog(fragment: Fragment, model: ToggleModel?) = fragment.showLoadingDialog(model)

@JvmName("hideLoadingDialogFor")
fun hideLoadingDialog(fragment: Fragment) = fragment.hideLoadingDialog()
