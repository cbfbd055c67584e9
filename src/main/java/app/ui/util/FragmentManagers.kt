package app.ui.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

// The child and parent forms getChildFragmentManagerOrNull / getFragmentManagerOrNull stand in
// FragmentUtilKt.kt (the same names twice made every call ambiguous).

/** The manager the fragment is added to, or null while it is not added. */
fun Fragment.getParentFragmentManagerOrNull(): FragmentManager? = if (isAdded) parentFragmentManager else null
