package managefeature

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Lets the view model receive a SavedStateHandle seeded from defaultArgs.
 */
class ManageFeatureViewModelFactory(savedStateRegistryOwner: SavedStateRegistryOwner, defaultArgs: Bundle?) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
    /**
     * Ignores modelClass and always builds ManageFeatureViewModel, so the unchecked cast
     * holds only when that class is requested.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return ManageFeatureViewModel(stateHandle = handle) as T
    }

}
