/*
 * Builds BuyAllChapterViewModel from a SavedStateHandle whose defaults come from defaultArgs, and
 * passes along the chapter list held by the factory.
 */
package reader.buyallchapter

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dorvoza.readawrite.ui.reader.detail.view.buyallchapter.ChapterBuy

class BuyAllChapterViewModelFactory(
        savedStateRegistryOwner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
        private val chapters: List<ChapterBuy>
) : AbstractSavedStateViewModelFactory(
        savedStateRegistryOwner,
        defaultArgs
) {
    /**
     * The key and modelClass are ignored, and the result is always a BuyAllChapterViewModel cast
     * to T.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return BuyAllChapterViewModel(handle, chapters) as T
    }
}
