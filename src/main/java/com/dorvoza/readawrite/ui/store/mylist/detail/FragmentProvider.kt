/*
 * Holds one fragment and returns that same instance on every request.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) {
    fun getFragment(): Fragment {
        return fragment
    }
}
