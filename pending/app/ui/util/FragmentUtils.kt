package app.ui.util

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The fragment's child fragment manager, or null while the fragment is not ready (not added, or
 * its activity is gone), when asking for it would throw.
 */
fun Fragment.getChildFragmentManagerOrNull(): FragmentManager? = childFragmentManagerOrNull

/**
 * The fragment manager the fragment is added to, or null while it is not ready.
 */
fun Fragment.getFragmentManagerOrNull(): FragmentManager? = parentFragmentManagerOrNull

@JvmName("childFragmentManagerOf")
fun getChildFragmentManagerOrNull(fragment: Fragment): FragmentManager? = fragment.getChildFragmentManagerOrNull()

@JvmName("fragmentManagerOf")
fun getFragmentManagerOrNull(fragment: Fragment): FragmentManager? = fragment.getFragmentManagerOrNull()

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
    fun getSafeChildFragmentManager(fragment: Fragment): FragmentManager? = fragment.getChildFragmentManagerOrNull()
}
