/*
 * Builds the reader's view model for a saved-state owner. Whatever key or class is asked for,
 * create returns an EndOfLastChapterViewModel.
 */
package reader.chapter

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class ChapterReaderViewModelFactory(savedStateRegistryOwner: SavedStateRegistryOwner, private val defaultArgs: Bundle?) :
    AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Only defaultArgs reaches the view model; the SavedStateHandle is not passed on.
        return EndOfLastChapterViewModel(defaultArgs) as T
    }
}
