package app.notification.ui

/**
 * Receives each notification item as it is bound.
 */
interface ArticlePresenter {
    fun onNotificationItemBound(item: NotificationAdapterItem)
}
