/*
 * Builds ReplaceYourNameViewModel with the SavedStateHandle that
 * AbstractSavedStateViewModelFactory creates from the given arguments Bundle, which is how the
 * view model reads its keys.
 */
package app.reader.detail

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class ReplaceYourNameViewModelFactory(
    registryOwner: SavedStateRegistryOwner,
    args: Bundle?
) : AbstractSavedStateViewModelFactory(registryOwner, args) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // modelClass is ignored, so this unchecked cast holds only when the factory is used for
        // ReplaceYourNameViewModel.
        return ReplaceYourNameViewModel(handle) as T
    }
}
