/*
 * Saved-state factory whose handle defaults come from the given bundle, so that
 * AuthorEditViewModel can read its AuthorAction. It returns that view model no matter which key or
 * class is requested.
 */
package myauthor

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class AuthorEditViewModelFactory(savedStateRegistryOwner: SavedStateRegistryOwner, bundle: Bundle?) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, bundle) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return AuthorEditViewModel(handle) as T
    }
}
