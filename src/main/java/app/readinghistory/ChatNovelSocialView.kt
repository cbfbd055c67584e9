/*
 * Declares the calls that the reading-history list's presenter takes. Through the listener
 * interfaces it extends, it reacts to text size, saving mode and show-all-cover setting changes.
 * It also takes item clicks, long presses, menus, deletions, retries, refreshes, paging and
 * lifecycle resume and pause. bindComments hands it a ChatNovelCommentsView, and isReset is passed
 * along with that view.
 */
package app.readinghistory

import app.articlelist4.MyHistoryAdapterItem
import app.articlelist4.TitleItem
import app.binding.adapters.BasePresenter
import com.dorvoza.readawrite.business.myhistory.ContinueReadingView
import com.dorvoza.readawrite.business.setting.ISettingManager

interface ChatNovelSocialView : ContinueReadingView, ISettingManager.OnTextSizeChangedListener,
    ISettingManager.OnSavingModeChangedListener,
    ISettingManager.OnShowAllCoverChangedListener, BasePresenter {
    val isEnabled: Boolean
    fun onItemClicked(item: MyHistoryAdapterItem)
    fun onItemLongPress(item: MyHistoryAdapterItem): Boolean
    fun showItemMenu(item: MyHistoryAdapterItem)
    fun deleteMyHistoryItem(item: MyHistoryAdapterItem)
    fun onConfirmClearAllHistory()
    fun onClickTapToRetry()
    fun onClickRecyclerViewItemTapToRetry()
    fun bindComments(commentsView: ChatNovelCommentsView, isReset: Boolean)
    fun onResume()
    fun onPause()
    /** Pull to refresh: loads the history again. */
    fun onPullToRefresh()
    /** Removes the items chosen in manage mode. */
    fun onConfirmDeleteFromManageMode()
    fun showLoading()
    fun showError(error: TitleItem)
    fun getTextSizeIndex(textSizeIndex: Int): Int
    /** The list was scrolled to its end: the next page. */
    fun onScrollToLastItem()
    fun setSavingMode(savingMode: Boolean)
}
