package app.notification.ui

/**
 * The notification list's presenter: a tapped notification, the end of the list, its retry row.
 */
interface ArticlePresenter {
    fun onNotificationItemClick(item: NotificationAdapterItem)

    fun onLoadMore()

    fun onRetryItem()
}
