/*
 * Builds MebSellerLinkViewModel through the saved-state factory mechanism. It passes the user
 * manager, the search use case, the registry owner's lifecycle and the SavedStateHandle supplied
 * by the base class.
 */
package ui.mebsellerlink

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.articles.usecase.SearchBooksUseCase
import com.dorvoza.readawrite.business.users.UserManager

class MebSellerLinkViewModelFactory constructor(
    private val savedStateRegistryOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val userManager: UserManager,
    private val searchMebBooks: SearchBooksUseCase
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
    /**
     * The cast is unchecked: whatever modelClass is requested, this factory always returns a
     * MebSellerLinkViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return MebSellerLinkViewModel(
            userManager,
            searchMebBooks,
            savedStateRegistryOwner.lifecycle,
            handle
        ) as T
    }
}
