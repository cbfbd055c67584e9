/*
 * Builds the notification view model from the user, notification and setting managers it is given,
 * adding a new UserCommentCallback each time.
 */
package app.notification.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.notification.NotificationManager2
import app.notification.UserCommentCallback
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.UserManager

class NotificationViewModelFactory(
    private val userManager: UserManager,
    private val notificationManager: NotificationManager2,
    private val settingManager: ISettingManager
) : ViewModelProvider.Factory {

    /**
     * modelClass is not read: the result is always a NotificationViewModel, cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A new notification log is made for each view model that is created.
        return NotificationViewModel(userManager, notificationManager, settingManager, UserCommentCallback()) as T
    }
}
