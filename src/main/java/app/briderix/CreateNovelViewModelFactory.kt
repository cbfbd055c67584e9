package app.briderix

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dorvoza.readawrite.ui.createnovel.CreateNovelType
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType

/**
 * Custom [AbstractSavedStateViewModelFactory] implementation, it puts `CreateNovelType` and `SelectArticleType` into the saved state when absent
 *
 * @param savedStateRegistryOwner A [SavedStateRegistryOwner]
 * @param defaultArgs Default arguments
 * @param createNovelType Target CreateNovelType
 * @param articleType Target SelectArticleType
 */
@Suppress("UNCHECKED_CAST")
class CreateNovelViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null,
    private val createNovelType: CreateNovelType?,
    private val articleType: SelectArticleType?
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
    /**
     * Values already in the handle win, so after process death the restored state is kept and the
     * constructor arguments only seed a fresh handle.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // A null argument is written as null here, which leaves the key absent in effect and lets
        // a later create seed it again.
        if (handle.get<CreateNovelType>("stateMelriDorType") == null) {
            handle.set("stateMelriDorType", createNovelType)
        }
        if (handle.get<SelectArticleType>("stateArticleTypeKey") == null) {
            handle.set("stateArticleTypeKey", articleType)
        }
        // The unchecked cast assumes this factory is only asked for CreateNovelViewModel.
        return CreateNovelViewModel(handle) as T
    }
}
