/*
 * Supplies an EditPublisherViewModel tied to a saved-state owner. It builds the model from the
 * repository, status, intro text and frame-profile values given to the constructor. The key,
 * requested class and saved-state handle passed to create are not used.
 */
package app.editpublisher

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.userpage.UserPageInfo
import com.dorvoza.readawrite.ui.FrameProfileViewModel
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.StatusViewModel

/**
 * Default status and frame-profile view models are created once per factory, so every model it
 * creates shares those instances.
 */
class IntroViewModelFactory  (
    savedStateRegistryOwner: SavedStateRegistryOwner,
    bundle: Bundle?,
    private val repository : UserPageInfo?,
    private val loadingStateViewModel : StatusContract = StatusViewModel(),
    private val introContent: String = "",
    private val frameProfileViewModel: FrameProfileViewModel = FrameProfileViewModel()
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, bundle) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The requested class is ignored, and the cast is unchecked.
        return EditPublisherViewModel(repository,loadingStateViewModel,introContent,frameProfileViewModel) as T
    }
}
