package app.myreading

import app.articlelist2.SortTypeListItem
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.NewMessageHandler
import app.mylist3.MyListView
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.ui.reader.detail.offline.picker.OfflineChapterPickerArgs
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import app.model3.ListItem2
import ui.main.store.SessionCallback

/**
 * Display operations for the reading list screens: loading and empty states, list updates,
 * selection, bottom buttons and dialogs.
 */
interface MyReadingView : NewMessageHandler, SessionCallback, MyListView {
    fun setLoading(isLoading: Boolean)

    fun showEmptyState()

    fun showNoNetworkState()

    fun hideLoading()

    /**
     * Opens the reader at the chapter; openFlag is the item's clicked state.
     */
    fun openReader(chapterGuid: String, openFlag: Boolean)

    fun setAdapter(adapter: ItemRecyclerAdapter)

    fun closeBottomSheet()

    fun refreshContent()

    /**
     * The shown rows changed in place (for example after a delete): redraws them.
     */
    fun refreshList()

    fun setActionEnabled(isEnabled: Boolean, message: String?)

    fun setEditMode(isEdit: Boolean)

    /**
     * Replaces the shown items. The bypassListener flag is passed to the implementation without
     * being read here.
     */
    fun showItems(items: List<ListItem2>, bypassListener: Boolean = false)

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
     * Shows the items loaded so far again, after a later page failed to load.
     */
    fun appendItems(items: List<ListItem2>)

    fun showToast(message: String)

    /**
     * Shows the articles as a list (true) or as a grid (false).
     */
    fun setListMode(listMode: Boolean)

    /**
     * A sort choice was made; saved tells whether it changed the sort.
     */
    fun onFilterSaved(saved: Boolean)

    /**
     * Null leaves edit mode.
     */
    fun setBottomButton(button: BottomButtonState?)

    fun showArticle(article: Article?, close: Boolean)

    fun showObjectList(result: List<Any?>)

    fun clearSelection()

    fun showOptionsDialog(sortTypeListItem: SortTypeListItem)

    fun showBottomSheet(items: List<ListBottomSheetItemType>)

    fun openOfflinePicker(args: OfflineChapterPickerArgs)

    fun finishHost()

    fun openEditMyFollow()
}
