/*
 * Turns parsed notification messages into OpenedNotification models for display. Both public
 * transform overloads read the stored status settings and the current user's numeric id once, then
 * hand them to transformOneItem, so every item in a list is judged against the same snapshot.
 * Missing fields fall back to zero, empty strings or UNKNOWN.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import app.api.LocalDatabase
import app.notification.NotificationType
import app.notification.OpenedNotification
import app.notification.SettingsHolder
import app.push.NotificationStatus
import com.dorvoza.readawrite.business.users.UserManager

class NotificationBusinessModelMapper(
    private val notificationStatusDataStore: SettingsHolder,
    private val localDb: LocalDatabase,
    private val userManager: UserManager,
) {

    /**
     * Read state comes from calculateIsOpened, which checks the local database before the status
     * settings; decrypted falls back to an empty byte array paired with an empty string.
     */
    private fun transformOneItem(data: NotificationMessageData, status: NotificationStatus?, userIdNumber: Int?): OpenedNotification =
        OpenedNotification(
            id = data.id ?: 0,
            thumbnailUrl = mapToThumbnailUrl(data),
            title = data.title ?: "",
            body = data.body ?: "",
            footer = data.footer ?: "",
            clickAction = data.mapToClickAction(),
            type = data.type?.mapToNotificationType() ?: NotificationType.UNKNOWN,
            timeAgoTimestamp = createTimestamp(data),
            isOpened = calculateIsOpened(data, status, localDb, userIdNumber),
            decrypted = data.decrypted ?: Pair(ByteArray(0), ""),
        )

    fun transform(items: List<NotificationMessageData>): List<OpenedNotification> {
        val status = notificationStatusDataStore.getSettings()
        // A user id that is not numeric, or no current user, yields null, which later appears as
        // the text null in the local lookup key.
        val userIdNumber: Int? = userManager.getCurrentUser()?.userId?.toIntOrNull()
        return items.map { data ->
            transformOneItem(data, status, userIdNumber)
        }
    }

    fun transform(item: NotificationMessageData): OpenedNotification {
        val status = notificationStatusDataStore.getSettings()
        val userIdNumber: Int? = userManager.getCurrentUser()?.userId?.toIntOrNull()
        return transformOneItem(item, status, userIdNumber)
    }
}
