package app.readinghistory

import app.articlelist4.MyHistoryAdapterItem
import app.articlelist4.SelectableListViewModel
import app.model3.ListItem2
import ui.main.store.SessionCallback

/**
 * List of chat novel comments with paging, refresh and popups.
 */
interface ChatNovelCommentsView : SessionCallback {
    /** Opens the article of the item. */
    fun showArticle(item: MyHistoryAdapterItem)

    /** Opens the reader at the item. */
    fun showChapter(item: MyHistoryAdapterItem)

    /** The item's menu: removing it from the history. */
    fun showMenu(item: MyHistoryAdapterItem)

    /** Loads the list again from its start. */
    fun refresh()

    fun hasMoreComments(): Boolean
    fun setComments(items: List<out ListItem2>)
    fun setRefreshing(isRefreshing: Boolean)
    fun clearComments()
    fun onRetry()
    fun setCommentCount(count: Int)
    fun scrollToPosition(index: Int)
    fun showDialog(viewModel: SelectableListViewModel)
    /**
     * Each pair holds a label and the action run for it.
     */
    fun showMentionPopup(popup: Pair<String, () -> Unit>?)
    fun showActions(s: Pair<String, () -> Unit>?)
}
