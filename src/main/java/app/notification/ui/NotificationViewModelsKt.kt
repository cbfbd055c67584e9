/*
 * Provides a debug logging helper and a fragment delegate that gives an activity-scoped
 * NotificationViewModel, built from managers looked up through ManagerLocator.
 */
package app.notification.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.callback3.ManagerLocator
import app.utils.Logger2

/**
 * Logs under the "testNoti" tag; a null message is logged as the text "null".
 */
fun logTestNoti(message: Any?) {
    Logger2.debug("testNoti", message.toString())
}

/**
 * Nothing is resolved until the delegate is first read. Reading it before the fragment is attached
 * makes requireActivity throw.
 */
fun Fragment.notificationViewModels(): Lazy<NotificationViewModel> {
    val ownerProducer: () -> ViewModelStoreOwner = { requireActivity() }
    val factoryProducer = { createViewModelFactory() }
    // The activity is resolved once, without synchronization, and then reused for both the store
    // and the extras.
    val owner by lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }

    return createViewModelLazy(
        viewModelClass = NotificationViewModel::class,
        storeProducer = { owner.viewModelStore },
        factoryProducer = { factoryProducer() },
        extrasProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    )
}

private fun createViewModelFactory(): ViewModelProvider.Factory {
    val userManager = ManagerLocator.getUserManager()
    val notificationManager = ManagerLocator.getNotificationManagerNew()
    val settingManager = ManagerLocator.getSettingManager()
    return NotificationViewModelFactory(userManager, notificationManager, settingManager)
}
