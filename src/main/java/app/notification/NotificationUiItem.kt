package app.notification

/**
 * A failed notification load as handed to the subscriber: the status fetch failed (record) or the
 * message fetch failed (push).
 */
sealed class NotificationUiItem {
    data class RecordNotificationItem(val failure: GetNotificationStatus.FetchResult) : NotificationUiItem()

    data class PushNotificationItem(
        val failure: GetNotificationsWithLoadMoreKey.GetNotificationsResult
    ) : NotificationUiItem()
}
