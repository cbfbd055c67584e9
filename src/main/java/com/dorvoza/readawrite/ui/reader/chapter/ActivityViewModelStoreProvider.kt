/*
 * Supplies the hosting activity's ViewModelStore, so view models live at activity scope.
 * requireActivity() throws if the fragment is detached.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
