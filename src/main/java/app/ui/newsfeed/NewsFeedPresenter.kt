package app.ui.newsfeed

import app.content.RetryListener
import com.dorvoza.readawrite.ui.newsfeed.model.NewsFeedAdapterItem

/**
 * Drives the news feed screen; retry comes through RetryListener.
 */
interface NewsFeedPresenter : RetryListener {
    fun attachView(view: NewsFeedView?)

    /** Loads the feed again from its first page (pull to refresh, the retry row). */
    fun onRetry()

    /** Reloads the feed where it stands. */
    fun onReload()

    fun onItemClicked(item: NewsFeedAdapterItem)
    fun onItemMenuClicked(item: NewsFeedAdapterItem)

    /**
     * isFirstLoad is passed through to the cache's loadNewsFeed.
     */
    fun loadData(isFirstLoad: Boolean = false)
}
