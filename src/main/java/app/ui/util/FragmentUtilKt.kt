package app.ui.util

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.utils.DeviceId
import com.dorvoza.readawrite.MyApplication
import com.dorvoza.readawrite.ui.RawActivity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Fragment extension utilities for common fragment operations
 */

/**
 * Sets custom animations for fragment transactions
 */
fun FragmentTransaction.setFadeAnimations(): FragmentTransaction {
    return this.setCustomAnimations(
        com.dorvoza.readawrite.R.anim.fade_in,
        com.dorvoza.readawrite.R.anim.hold,
        com.dorvoza.readawrite.R.anim.hold,
        com.dorvoza.readawrite.R.anim.fade_out
    )
}

/**
 * Performs a fragment transaction with null safety
 */
fun Fragment.commitTransaction(transaction: (FragmentTransaction) -> Unit) {
    // Transactions are skipped silently when the host activity is not alive or the fragment is not
    // added.
    if (!isFragmentReady) return

    // The block runs only if a fragment manager exists, and the transaction is committed right
    // after it.
    fragmentManager?.beginTransaction()?.let { fragmentTransaction ->
        transaction(fragmentTransaction)
        fragmentTransaction.commit()
    }
}

/**
 * Performs a child fragment transaction with null safety
 */
fun Fragment.commitChildTransaction(transaction: (FragmentTransaction) -> Unit) {
    if (!isFragmentReady) return

    childFragmentManager.beginTransaction().let { fragmentTransaction ->
        transaction(fragmentTransaction)
        fragmentTransaction.commit()
    }
}

/**
 * Convenience function to trigger back pressed action
 */
fun Fragment.dispatchBackPress() {
    activity?.onBackPressedDispatcher?.onBackPressed()
}

/**
 * Check if activity is gone (missing or finishing)
 */
val Fragment.isActivityGone: Boolean
    get() = activity?.isFinishing != false

private val Fragment.isHostActivityAlive: Boolean
    get() {
        val hostActivity = activity as? RawActivity
        // Only a RawActivity host counts; any other activity type makes the fragment never ready.
        return hostActivity != null && FragmentHelper.isAlive(hostActivity)
    }

val Fragment.isFragmentReady: Boolean
    get() = isHostActivityAlive && isAdded

/**
 * Get the app context if fragment is not attached
 */
val Fragment.contextOrAppContext: Context
    get() = context ?: DeviceId.getInstance().context

/**
 * Check if a dialog is currently showing and safely dismiss it
 */
fun Fragment.dismissDialogIfShowing(dialog: AlertDialog) {
    if (isActivityGone) return
    if (!dialog.isShowing) return
    dialog.dismiss()
}

/**
 * Safely dismiss DialogFragment with local lifecycle scope
 */
fun Fragment.safeDismissDialog(dialogFragment: DialogFragment) {
    // A dialog not added to a manager is left alone; dismiss errors are swallowed.
    if (!dialogFragment.isAdded) return
    lifecycleScope.launch {
        runCatching { dialogFragment.dismiss() }
    }
}

/**
 * Find a fragment in the child fragment manager by tag
 */
fun Fragment.findChildFragmentByTag(tag: String): Fragment? {
    // Returns null when the fragment is not ready, unlike hasChildFragmentByTag, which reads
    // childFragmentManager directly.
    return childFragmentManagerOrNull?.findFragmentByTag(tag)
}

/**
 * Check if a fragment with the given tag exists in child fragment manager
 */
fun Fragment.hasChildFragmentByTag(tag: String): Boolean {
    return childFragmentManager.findFragmentByTag(tag) != null
}

/**
 * Check if a fragment with the given tag exists in parent fragment manager
 */
fun Fragment.hasFragmentByTag(tag: String): Boolean {
    return fragmentManager?.findFragmentByTag(tag) != null
}

/**
 * Get the current value of the app flag state
 */
fun Fragment.isFragmentFlagEnabled(): Boolean {
    return getAppFlowState().value
}

/**
 * Get the app flag state flow from the application
 */
fun Fragment.getAppFlowState(): StateFlow<Boolean> {
    // The cast assumes the stored context is MyApplication; otherwise it throws
    // ClassCastException.
    return DeviceId.getInstance().context.run {
        (this as MyApplication).appFlagFlow()
    }
}

/**
 * Get fragment manager but allow null
 */
val Fragment.fragmentManagerOrNull: FragmentManager?
    get() = if (isFragmentReady) fragmentManager else null

/**
 * Get child fragment manager but allow null
 */
val Fragment.childFragmentManagerOrNull: FragmentManager?
    get() = if (isFragmentReady) childFragmentManager else null

/**
 * Get parent fragment manager but allow null
 */
val Fragment.parentFragmentManagerOrNull: FragmentManager?
    get() = if (isFragmentReady) parentFragmentManager else null

/**
 * Create an alert dialog with common setup
 */
fun Fragment.createAlertDialog(
    isLoginPrivilege: Boolean,
    builder: AlertDialog.Builder.() -> Unit
): AlertDialog? {
    // Returns null when not ready or without a context; no dialog is built. Otherwise the dialog
    // is shown: its callers hand it back or dismiss it, none shows it.
    if (!isFragmentReady) return null

    return context?.let { ctx ->
        val alertDialog = AlertDialog.Builder(ctx).apply { builder() }.show()
        if (isLoginPrivilege) {
            alertDialog.makeDialogWindowTransparent()
        }
        return alertDialog
    }
}

/**
 * Extension function to get string from resource ID safely
 */
fun Fragment.getStringFromResource(resourceId: Int): String {
    return contextOrAppContext.getString(resourceId)
}

/**
 * Get [Bundle] extension functions
 */
fun <T : Parcelable> Bundle.getParcelableListOrNull(key: String): List<T>? {
    return getParcelableArrayList(key)
}

/**
 * Put [Parcelable] extension functions
 */
fun Bundle.putParcelableList(key: String, value: List<Parcelable>?) {
    // A null list stores null under the key; otherwise the list is copied into an ArrayList, as
    // the Bundle API requires.
    return putParcelableArrayList(key, value?.let { ArrayList(it) })
}

/**
 * The call forms of [childFragmentManagerOrNull] and [fragmentManagerOrNull] that screens use.
 */
@JvmName("childFragmentManagerOrNullOf")
fun Fragment.getChildFragmentManagerOrNull(): FragmentManager? = childFragmentManagerOrNull

@JvmName("childFragmentManagerOrNullFor")
fun getChildFragmentManagerOrNull(fragment: Fragment): FragmentManager? = fragment.childFragmentManagerOrNull

@JvmName("fragmentManagerOrNullOf")
fun Fragment.getFragmentManagerOrNull(): FragmentManager? = fragmentManagerOrNull

@JvmName("fragmentManagerOrNullFor")
fun getFragmentManagerOrNull(fragment: Fragment): FragmentManager? = fragment.fragmentManagerOrNull

/**
 * The call form of [contextOrAppContext].
 */
@JvmName("contextOrAppContextOf")
fun Fragment.getContextOrAppContext(): Context = contextOrAppContext

/**
 * Makes a `when` used as a statement an expression, so the compiler checks that it covers every case.
 */
val <T> T.exhaustive: T
    get() = this

/**
 * Ends a `when` used as a statement and drops its value: the branches run for their effects only.
 */
fun <T> T.noOp() = Unit
