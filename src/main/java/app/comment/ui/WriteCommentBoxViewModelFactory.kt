package app.comment.ui

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel

class WriteCommentBoxViewModelFactory(
    private val application: Application,
    savedStateRegistryOwner: SavedStateRegistryOwner,
    bundle: Bundle?
) : AbstractSavedStateViewModelFactory(
    savedStateRegistryOwner,
    bundle
) {
    /**
     * Creates a ViewModel that can take a [SavedStateHandle] as input.
     *
     *
     * [key] and [modelClass] are typically ignored in implementation
     *
     * @param key a key given to the ViewModel.
     * @param modelClass requested class of the resulting ViewModel.
     * @param handle a handle to saved state passed to the created ViewModel.
     * @return a newly created ViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = WriteCommentBoxViewModel(
        application = application,
        savedStateHandle = handle,
    ) as T

}
