/*
 * Builds YourNameViewModel with a SavedStateHandle whose defaults come from defaultArgs, so the
 * caller's bundle can seed the initial name list.
 */
package app.briderix

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class YourNameViewModelFactory(savedStateRegistryOwner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
    AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        YourNameViewModel(handle) as T
}
