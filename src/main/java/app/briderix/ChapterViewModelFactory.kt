/*
 * Supplies a ManagePricingAndStatusViewModel built from the series id, publisher id and editable
 * flag given to the constructor, with a null editable flag becoming false.
 */
package app.briderix

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dorvoza.readawrite.ui.createnovel.ManagePricingAndStatusViewModel

class ChapterViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val seriesId: String?,
    private val publisherId: String,
    private val isEditable: Boolean?,
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {

    /**
     * The key and saved-state handle are ignored, so each call returns a new view model that is
     * never handed the saved state.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return ManagePricingAndStatusViewModel(seriesId, publisherId, isEditable ?: false) as T
    }
}
