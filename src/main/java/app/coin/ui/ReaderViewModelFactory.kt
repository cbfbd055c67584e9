/*
 * Supplies the reader setting view model through the saved-state factory, so the model gets a
 * SavedStateHandle tied to the given registry owner and default arguments. The user manager
 * defaults to the one from ManagerLocator and can be passed in instead.
 */
package app.coin.ui

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.business.users.UserManager

class ReaderViewModelFactory(savedStateRegistryOwner: SavedStateRegistryOwner,
                             defaultArgs: Bundle?,
                             private val application: Application,
                             private val userManager: UserManager = ManagerLocator.getUserManager())
    : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
    /**
     * Ignores key and modelClass: every request yields a ReaderSettingViewModel, cast unchecked to
     * T.
     */
    override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
    ): T = ReaderSettingViewModel(application, handle, userManager) as T
}
