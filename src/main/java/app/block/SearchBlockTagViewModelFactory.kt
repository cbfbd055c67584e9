/*
 * Builds the view model for a saved-state owner. It always returns a BlockListViewModel given the
 * SavedStateHandle, cast to whatever class was requested.
 */
package app.block

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class SearchBlockTagViewModelFactory(savedStateRegistryOwner: SavedStateRegistryOwner, bundle: Bundle?) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, bundle) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle) =
        BlockListViewModel(handle) as T
}
