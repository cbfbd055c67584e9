/*
 * Builds DonateDialogViewModel through the saved-state factory from the item and init data given
 * at construction. The key, class and SavedStateHandle are ignored, so each create call returns a
 * new DonateDialogViewModel.
 */
package app.donate4

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.ui.donate.DonateInitData

class DonateViewModelFactory(savedStateRegistryOwner: SavedStateRegistryOwner, defaultArgs: Bundle?,
                             private val donateItem: DonateItem?,
                             private val donateInitData: DonateInitData?
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The cast holds only when T is DonateDialogViewModel or one of its supertypes.
        @Suppress("UNCHECKED_CAST")
        return DonateDialogViewModel(donateItem, donateInitData) as T
    }
}
