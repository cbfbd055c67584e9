/*
 * Builds MyAuthorViewModel with a SavedStateHandle for the given registry owner, using bundle as
 * its default arguments.
 */
package app.author

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.callback3.ManagerLocator
import authorsearch.AuthorListSource
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.StatusViewModel
import com.dorvoza.readawrite.ui.writing.myauthor.MyAuthorViewModel

/**
 * The default collaborators are resolved once per factory, so every view model it creates shares
 * the same StatusViewModel and managers.
 */
internal class AuthorViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    bundle: Bundle?,
    private val loadingStateViewModel: StatusContract = StatusViewModel(),
    private val publisherManager: AuthorListSource = ManagerLocator.getPublisherManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager()
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, bundle) {

    /**
     * key and modelClass are ignored. Every request returns a MyAuthorViewModel with an unchecked
     * cast to T, so callers must ask for that type.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T = MyAuthorViewModel(
        stateHandle = handle,
        publisherManager = publisherManager,
        loadingStateViewModel = loadingStateViewModel,
        userManager = userManager
    ) as T
}
