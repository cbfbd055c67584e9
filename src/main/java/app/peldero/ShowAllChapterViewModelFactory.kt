/*
 * Builds ShowAllChapterViewModel with a SavedStateHandle that AbstractSavedStateViewModelFactory
 * fills from the default arguments, so the fragment's launch parameters reach the view model.
 */
package app.peldero

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class ShowAllChapterViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
    /**
     * The cast is unchecked because modelClass is ignored and a ShowAllChapterViewModel is
     * returned for every request.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return ShowAllChapterViewModel(
            savedStateHandle = handle
        ) as T
    }
}
