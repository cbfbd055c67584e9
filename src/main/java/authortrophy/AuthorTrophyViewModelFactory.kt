/*
 * Creates AuthorTrophyViewModel with the SavedStateHandle that AbstractSavedStateViewModelFactory
 * builds for the given owner, seeded from defaultArgs. The default StatusViewModel is created once
 * per factory instance, so every model made by one factory shares that loading state.
 */
package authortrophy

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.StatusViewModel

class AuthorTrophyViewModelFactory constructor(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val loadingStateViewModel: StatusContract = StatusViewModel(),
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        return AuthorTrophyViewModel(handle, loadingStateViewModel) as T
    }
}
