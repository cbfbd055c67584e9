/*
 * Builds the buy-chapter view model, passing it the saved-state handle for the given owner and
 * default arguments.
 */
package app.donate2

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterNativeViewModel

class BuyChapterViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner, defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(
    savedStateRegistryOwner, defaultArgs
) {
    /**
     * Ignores key and modelClass and always builds BuyChapterNativeViewModel, so it should only be
     * asked for that class.
     */
    override fun <T : ViewModel> create(
        key: String, modelClass: Class<T>, handle: SavedStateHandle
    ): T {
        @Suppress("UNCHECKED_CAST")
        return BuyChapterNativeViewModel(handle) as T
    }
}
