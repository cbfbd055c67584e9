/*
 * View contract for the publisher page that also handles new messages through its parent
 * interface. Callers set loading and refresh states, push initial data and list items, and obtain
 * a coroutine scope from the view.
 */
package app.publisher

import app.binding.adapters.NewMessageHandler
import app.author.item.AuthorInfoItem
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import app.model3.ListItem2
import kotlinx.coroutines.CoroutineScope

interface PublisherPageView : NewMessageHandler {
    fun setLoading(loading: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun showInitialData(initialData: PublisherPageActivity.InitialData)
    /** Asks before unfollowing the row's author or publisher. */
    fun setPresenter(presenter: AuthorInfoItem)
    fun showItems(items: List<ListItem2>)
    fun getCoroutineScopeLifecycle(): CoroutineScope
}
