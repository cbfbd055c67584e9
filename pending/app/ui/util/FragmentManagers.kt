package app.ui.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The fragment's child manager, or null while the fragment is not added (it has none then). */
fun Fragment.getChildFragmentManagerOrNull(): FragmentManager? = if (isAdded) childFragmentManager else null

/** The manager the fragment is added to, or null while it is not added. */
fun Fragment.getParentFragmentManagerOrNull(): FragmentManager? = if (isAdded) parentFragmentManager else null

/** The manager the fragment is added to (its parent's), or null while it is not added. */
fun Fragment.getFragmentManagerOrNull(): FragmentManager? = getParentFragmentManagerOrNull()

@JvmName("fragmentManagerOrNullOf")
fun getFragmentManagerOrNull(fragment: Fragment): FragmentManager? = fragment.getParentFragmentManagerOrNull()
