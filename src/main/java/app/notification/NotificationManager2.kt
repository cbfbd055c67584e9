package app.notification

import app.callback3.Result
import app.push.NotificationStatus
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel

/**
 * The notification inbox as the screens use it: a subscriber receives the notifications and
 * their status, pages further on, marks them opened or read, and the app numbers the notices it
 * posts. NotificationManagerImpl does the work.
 */
interface NotificationManager2 {
    suspend fun subscribe(subscriber: NotificationRepository)

    fun unsubscribe(subscriber: NotificationRepository)

    suspend fun reload(subscriber: NotificationRepository)

    suspend fun refresh(sendNew: Boolean)

    suspend fun openNotification(notification: OpenedNotification)

    suspend fun markAllRead(): Result<OpenAllNotificationUseCase.OpenAllResult, Unit>

    suspend fun userUpdateOpenedNotification(): Result<UpdateOpenedNotifications.UpdateResult, Unit>

    fun deleteAllNotifications(callback: DeleteAllNotificationsCallback)

    suspend fun onUserLoggingOut()

    fun notificationId(): Int

    fun getNotificationStatus(): NotificationStatus?

    suspend fun getDelayLevel(): Result<GetNotificationDelayLevel.GetNotificationDelayLevelResult, NotificationDelayLevel>
}
