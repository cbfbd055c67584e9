package com.dorvoza.readawrite.ui

import androidx.fragment.app.Fragment

/**
 * A simple provider that returns the given fragment.
 */
class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment every time; nothing is created.
     */
    override fun invoke() = fragment
}
