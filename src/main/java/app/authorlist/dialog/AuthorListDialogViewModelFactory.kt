/*
 * Creates the author list view model with a SavedStateHandle whose defaults are the fragment's
 * arguments, so the initial data can be read by key.
 */
package app.authorlist.dialog

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class AuthorListDialogViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner, arguments: Bundle?
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, arguments) {
    override fun <T : ViewModel> create(
        key: String, modelClass: Class<T>, handle: SavedStateHandle
    ): T {
        // Ignores key and modelClass, so every request yields this view model.
        @Suppress("UNCHECKED_CAST")
        return AuthorListDialogViewModel(handle) as T
    }
}
