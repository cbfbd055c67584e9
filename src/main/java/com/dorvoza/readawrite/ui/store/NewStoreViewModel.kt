/*
 * Supplies the store screen's view model. It passes user shortcut settings on to
 * frameProfileViewModel and exposes updateAvailable, which it sets from the plus manager's
 * isAutoUpdateEnabled result. load registers with the event bus and runs a check, onDestroyView
 * unregisters, and each AppVerEvent in between runs the check again.
 */
package com.dorvoza.readawrite.ui.store

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvoza.readawrite.business.plus.AppVerService
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.FrameProfileViewModel
import com.dorvoza.readawrite.ui.UserReceiver
import com.dorvoza.readawrite.business.plus.AppVerEvent
import app.callback3.ManagerLocator
import app.ui.util.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class NewStoreViewModel(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    val frameProfileViewModel: FrameProfileViewModel = FrameProfileViewModel(),
) : ViewModel(),
    UserReceiver {

    /**
     * Manager for all the work with plus version
     */
    private val plusManager: AppVerService = ManagerLocator.getPlusManager()

    /**
     * Flag for if the update available
     */
    val updateAvailable = ObservableBoolean(false)

    /**
     * Starts observing the user manager for as long as viewModelScope lives, with this object
     * receiving user updates through setUser.
     */
    init {
        viewModelScope.launch {
            frameProfileViewModel.observe(userManager = userManager, userReceiver = this@NewStoreViewModel)
        }
    }

    override fun setUser(shortcutSetting: ShortcutSetting?) {
        frameProfileViewModel.setUser(shortcutSetting)
    }

    private fun checkAppUpdate() {
        // Runs the check on the IO dispatcher and writes the result straight into the observable
        // flag.
        GlobalScope.launch(Dispatchers.IO) {
            val isUpdateAvailable = plusManager.isAutoUpdateEnabled()
            updateAvailable.set(isUpdateAvailable)
        }
    }

    /**
     * Called from the fragment's onViewCreated; each call must be matched by onDestroyView so that
     * the registration is removed.
     */
    fun load() {
        // Register event bus
        EventBus.register(this)

        // Check for app updates
        checkAppUpdate()
    }

    /**
     * Called from the fragment's onDestroyView, which stops update events for this object until
     * load runs again.
     */
    fun onDestroyView() {
        EventBus.unregister(this)
    }

    /**
     * Checks again for an app update when the app version event arrives
     */
    @Subscribe
    fun onUpdateAppVerBusEvent(event: AppVerEvent) {
        // Check for app update
        checkAppUpdate()
    }
}
