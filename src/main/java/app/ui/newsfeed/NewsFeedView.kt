/*
 * Callbacks the presenter uses to drive the feed screen's list, loading states and action
 * navigation.
 */
package app.ui.newsfeed

import com.dorvoza.readawrite.business.notificationnew.NotificationClickAction
import app.model3.ListItem

interface NewsFeedView {
    fun showItems(items: List<ListItem>)
    fun startNotificationAction(action: NotificationClickAction)
    fun onActionCompleted()
    fun onRefreshFinished()

    fun showLoadingError()

    fun showEmptyState()
    fun hideLoading()
}
