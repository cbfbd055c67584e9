package weltavel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Lets the view model receive a SavedStateHandle seeded from defaultArgs.
 */
class WeltaVelViewModelFactory(savedStateRegistryOwner: SavedStateRegistryOwner, defaultArgs: Bundle?) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
    /**
     * Ignores modelClass and always builds WeltaVelViewModel, so the unchecked cast
     * holds only when that class is requested.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return WeltaVelViewModel(stateHandle = handle) as T
    }

}
