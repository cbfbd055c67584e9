/*
 * Saved-state factory that builds PublisherInfoViewModel with the given status and frame-profile
 * collaborators.
 */
package app.trophy2

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dorvoza.readawrite.ui.FrameProfileViewModel
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.StatusViewModel
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel

class PublisherInfoViewModelFactory(
    savedStateRegistryOwner : SavedStateRegistryOwner,
    bundle : Bundle?,
    private val loadingStateViewModel : StatusContract = StatusViewModel(),
    private val frameProfileViewModel : FrameProfileViewModel = FrameProfileViewModel()
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, bundle) {
    /**
     * Ignores key and modelClass and always returns a PublisherInfoViewModel. The unchecked cast
     * is only correct when the requested class is that type. The default collaborators are created
     * once per factory and shared by every create call.
     */
    override fun <T : ViewModel> create(key : String, modelClass : Class<T>, handle : SavedStateHandle) : T {
        @Suppress("UNCHECKED_CAST")
        return PublisherInfoViewModel(handle, loadingStateViewModel, frameProfileViewModel) as T
    }
}
