package app.notification

/**
 * Wraps a cached record as a UI item without copying fields.
 */
internal fun ArticleFileCache.NotificationRecord.toNotificationItem(): NotificationUiItem =
    NotificationUiItem.RecordNotificationItem(this)

/**
 * Wraps a push record as a UI item, parallel to the cached-record mapper.
 */
internal fun ArticleContentResult.PushNotificationRecord.toPushNotificationItem(): NotificationUiItem =
    NotificationUiItem.PushNotificationItem(this)
