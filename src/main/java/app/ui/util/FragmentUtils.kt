package app.ui.util

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

// getFragmentManagerOrNull (both call forms) stands in FragmentUtilKt.kt; the same names twice made
// every call ambiguous.

/**
 * Builds and shows an alert dialog through [configure], unless the fragment has no context or
 * its state is already saved; then nothing is shown and the result is null.
 */
fun Fragment.safeShowDialog(cancelable: Boolean, configure: AlertDialog.Builder.() -> Unit): AlertDialog? {
    val context = context ?: return null
    if (!isFragmentReady || isStateSaved) return null
    return AlertDialog.Builder(context).setCancelable(cancelable).apply(configure).show()
}

/**
 * The same look-ups for Java callers and callers that name the helper.
 */
object FragmentUtils {
    @JvmStatic
    fun getFragmentManagerOrNull(fragment: Fragment): FragmentManager? = fragment.getFragmentManagerOrNull()

    @JvmStatic
    fun getSafeFragmentManager(fragment: Fragment): FragmentManager? = fragment.getFragmentManagerOrNull()

    @JvmStatic
    fun getSafeChildFragmentManager(fragment: Fragment): FragmentManager? = fragment.childFragmentManagerOrNull
}
