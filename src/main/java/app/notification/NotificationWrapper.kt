/*
 * Wraps status fetch results and paged push results in the two NotificationUiItem variants so both
 * can be handled as one type.
 */
package app.notification

internal fun GetNotificationStatus.FetchResult.toNotificationItem(): NotificationUiItem =
    NotificationUiItem.RecordNotificationItem(this)

internal fun GetNotificationsWithLoadMoreKey.GetNotificationsResult.toPushNotificationItem(): NotificationUiItem =
    NotificationUiItem.PushNotificationItem(this)
