/*
 * Implements NewsFeedActions and newsfeed.NewsFeedPresenter by passing every call except onClose
 * to a NewsFeedPresenterImpl built from the same manager. onClose uses the view given to the
 * constructor, while attachView sets the view held by the impl.
 */
package app.newsfeed.ui

import com.dorvoza.readawrite.business.newsfeed.NewsFeedCache
import com.dorvoza.readawrite.ui.newsfeed.model.NewsFeedAdapterItem
import app.ui.newsfeed.NewsFeedPresenterImpl
import app.ui.newsfeed.NewsFeedView

class NewsFeedPresenter(private val view: NewsFeedView, private val manager: NewsFeedCache) : NewsFeedActions, newsfeed.NewsFeedPresenter {

    private val impl = NewsFeedPresenterImpl(manager)

    override fun onClose() {
        // The view given to the constructor is always the one that finishes, whatever view was
        // attached later.
        view.onActionCompleted()
    }

    override fun loadData(refreshcontent: Boolean) {
        impl.loadData(refreshcontent)
    }

    override fun onDestroy() {
        impl.onDestroy()
    }

    override fun onRetry() {
        impl.onRetry()
    }

    override fun attachView(view: NewsFeedView?) {
        impl.attachView(view)
    }

    override fun onItemClicked(item: NewsFeedAdapterItem) {
        impl.onItemClicked(item)
    }

    override fun onItemMenuClicked(item: NewsFeedAdapterItem) {
        impl.onItemMenuClicked(item)
    }
}
