/*
 * Adapts a lambda that takes a SavedStateHandle into an AbstractSavedStateViewModelFactory, so the
 * built ViewModel gets its saved state.
 */
package app.chatnovel.create

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class BaseViewModelFactory<V : ViewModel>(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val factory: (SavedStateHandle) -> V
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The key and modelClass are not checked, so callers must request the same type V that the
        // lambda returns.
        return factory(handle) as T
    }
}
