package app.velsavel

import app.articlelist2.SortTypeListItem
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.NewMessageHandler
import app.mylist3.MyListView
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.ui.reader.detail.offline.picker.OfflineBelraRiaArgs
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import app.model3.ListItem2
import ui.main.store.SessionCallback

/**
 * Display operations for the reading list screens: loading and empty states, list updates,
 * selection, bottom buttons and dialogs.
 */
interface VelsaVelView : NewMessageHandler, SessionCallback, MyListView {
    fun setLoading(isLoading: Boolean)

    fun showEmptyState()

    fun showNoNetworkState()

    fun hideLoading()

    fun showMessage(message: String, isError: Boolean)

    fun setAdapter(adapter: ItemRecyclerAdapter)

    fun closeBottomSheet()

    fun refreshContent()

    fun setActionEnabled(isEnabled: Boolean, message: String?)

    fun setEditMode(isEdit: Boolean)

    /**
     * Replaces the shown items. The bypassListener flag is passed to the implementation without
     * being read here.
     */
    fun showItems(items: List<ListItem2>, bypassListener: Boolean)

    /**
     * Shows items followed by a footer row.
     */
    fun showFooterItems(items: List<ListItem2>)

    /**
     * Shows items followed by a retry row that shows errorMessage.
     */
    fun showItemsWithError(items: List<ListItem2>, errorMessage: String)

    fun setProgressVisible(visible: Boolean)

    fun showPageItems(items: List<ListItem2>)

    /**
     * Adds items after the current ones instead of replacing them.
     */
    fun appendItems(items: List<ListItem2>)

    fun showToast(message: String)

    fun setRefreshEnabled(isEnable: Boolean)

    fun setBottomButton(button: BottomButtonState)

    fun showArticle(article: Article, close: Boolean)

    fun showObjectList(result: List<Any>)

    fun clearSelection()

    fun showOptionsDialog(sortTypeListItem: SortTypeListItem)

    fun showBottomSheet(items: List<ListBottomSheetItemType>)

    fun openOfflinePicker(args: OfflineBelraRiaArgs)
}
