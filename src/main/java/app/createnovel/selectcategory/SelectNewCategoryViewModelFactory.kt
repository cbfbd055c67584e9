/*
 * Creates SelectNewCategoryViewModel with the SavedStateHandle that the saved-state factory
 * supplies, filled from the given bundle or from restored state.
 */
package app.createnovel.selectcategory

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.StatusViewModel

class SelectNewCategoryViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    bundle: Bundle?,
    private val loadingStateViewModel: StatusContract = StatusViewModel()
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, bundle) {
    /**
     * Ignores key and modelClass: whatever type is asked for, it returns a
     * SelectNewCategoryViewModel. All of them share this factory's single status object.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        @Suppress("UNCHECKED_CAST")
        return SelectNewCategoryViewModel(handle, loadingStateViewModel) as T
    }
}
