/*
 * Builds the pick-comment view model from the SavedStateHandle the base factory prepares from
 * defaultArgs; create ignores the key and requested class and always returns PostDetailViewModel.
 */
package app.pickcomment

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class ManagePickCommentViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return PostDetailViewModel(handle) as T
    }
}
