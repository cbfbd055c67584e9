/*
 * Presents the reading-history list and its manage mode. bindComments stores the view, and until
 * then every view call is a no-op. Loads start by handing this presenter to the history manager's
 * bindView, and results return through onItemsLoaded, onError and onLoadFinished. Those results
 * are mapped into a SelectableListViewModel and pushed to the view with setComments. The list's
 * all-selected flag acts as the manage-mode switch, which changes toolbar actions, click handling
 * and long-press handling. Every deletion or clear updates three things: ContinueReadingState, the
 * manager and the list.
 */
package app.readinghistory

import app.articlelist4.MyHistoryAdapterItem
import app.articlelist4.SelectableListViewModel
import app.articlelist4.TitleItem
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.utils.createChildScope
import app.utils.Logger2
import app.utils.UiHelper
import org.greenrobot.eventbus.Subscribe
import events.ClearHistoryEvent
import app.localhistory.ReadingHistory
import app.ui.util.EventBus
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.myhistory.ContinueReadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyHistoryPresenterImpl(
    selectAll: Boolean,
    private val scope: CoroutineScope
) : ChatNovelSocialView, DetailModel {

    private val _historyData = ContinueReadingState()
    /**
     * The constructor flag seeds the list's all-selected state, so the presenter can start already
     * in manage mode.
     */
    private val _historyList = SelectableListViewModel(selectAll)
    /**
     * Set by setSavingMode and handed to each mapped item as a read-only StateFlow, so existing
     * items see changes without being rebuilt.
     */
    private val _paused = MutableStateFlow(false)

    /**
     * Checked after each load: when true, the view jumps to position 0 once and the flag is
     * cleared.
     */
    private var _scrollToTop = false
    private var _historyListView: ChatNovelCommentsView? = null

    private val _myHistoryManager = ManagerLocator.getMyHistoryManager()
    private val _userManager = ManagerLocator.getUserManager()
    private val _settingManager = ManagerLocator.getSettingManager()

    /**
     * Passed to the mapper so that mapped items run their work under this child of the presenter's
     * scope.
     */
    private val _childScope = scope.createChildScope()

    override fun getState(): ContinueReadingState = _historyData

    /**
     * Besides storing and showing the list, this subscribes the presenter to EventBus and to three
     * setting listeners, so the ClearHistoryEvent and setting callbacks below only arrive after
     * this call.
     */
    override fun bindComments(historyListView: ChatNovelCommentsView, showAllCover: Boolean) {
        _historyListView = historyListView
        historyListView.showDialog(_historyList)
        EventBus.register(this)
        _settingManager.addSavingModeChangedListener(this)
        _settingManager.addOnShowAllCoverChangedListener(this)
        _settingManager.addTextSizeChangedListener(this)
    }

    // Ids of the history items currently marked in manage mode
    private fun getSelectedTitles(): List<String> {
        // Only MyHistoryAdapterItem entries count, and their expanded state serves as the
        // selection mark, so other row types are never returned.
        return _historyList.items
            .filterIsInstance<MyHistoryAdapterItem>()
            .filter { it.getExpandedState().get() }
            .map { it.articleGuid }
    }

    /**
     * With nothing selected, the coroutine does nothing. Otherwise the state, the manager and the
     * list each drop the same ids before the selection is cleared and the shortened list is
     * pushed.
     */
    override fun onConfirmDeleteFromManageMode() {
        scope.launch {
            val selectedTitles = getSelectedTitles()
            if (selectedTitles.isNotEmpty()) {
                _historyData.removeItems(selectedTitles)
                _myHistoryManager.removeArticles(selectedTitles)
                for (i in selectedTitles) {
                    _historyList.removeArticle(i)
                }
                _historyList.clearSelection()
                _historyListView?.setComments(_historyList.items)
            }
        }
    }

    /**
     * Turning the all-selected flag off is what leaves manage mode. The toolbar then shows the
     * enter action again, and the manage slot is emptied with null.
     */
    fun exitManageMode() {
        _historyList.setSelectAll(false)
        _historyListView?.let {
            it.setRefreshing(false)
            it.showMentionPopup(buildEnterManageAction())
            it.showActions(buildDisabledAction())
        }
    }

    fun refreshView() {
        _historyListView?.refresh()
    }

    private fun buildEnterManageAction(): Pair<String, () -> Unit>? {
        return Pair(UiHelper.getString3(R.string.my_history_manage_mode)) { enterManageMode() }
    }

    private fun buildRefreshViewAction(): Pair<String, () -> Unit>? {
        return Pair(UiHelper.getString3(R.string.my_history_refresh)) { refreshView() }
    }

    private fun buildExitManageAction(): Pair<String, () -> Unit>? {
        return Pair(UiHelper.getString3(R.string.editor_finish_working)) { exitManageMode() }
    }

    /**
     * Null tells the view to show no action in that slot.
     */
    private fun buildDisabledAction(): Pair<String, () -> Unit>? {
        return null
    }


    /**
     * Used on resume to rebuild the toolbar from the current mode: the refresh action in manage
     * mode, the enter action otherwise.
     */
    private fun buildToolbarActions(): Pair<String, () -> Unit>? {
        return  if (_historyList.isAllSelected()) {
            buildRefreshViewAction()
        } else {
            buildEnterManageAction()
        }
    }

    private fun buildManageModeActions(): Pair<String, () -> Unit>? {
        return if (_historyList.isAllSelected()) {
            buildExitManageAction()
        } else {
            buildDisabledAction()
        }
    }

    override fun setSavingMode(enabled: Boolean) {
        _paused.value = enabled
    }

    /**
     * Reports the count to the view only when at least one item is selected, so a zero count is
     * never sent.
     */
    override fun showLoading() {
        val selectedTitles = getSelectedTitles()
        if (selectedTitles.isNotEmpty()) {
            _historyListView?.setCommentCount(selectedTitles.size)
        }
    }

    override fun getTextSizeIndex(position: Int): Int {
        return _historyList.getItemViewType(position)
    }

    /**
     * Mirror of exitManageMode: sets the flag and swaps in the refresh and finish actions.
     */
    private fun enterManageMode() {
        _historyList.setSelectAll(true)
        _historyListView?.let {
            it.setRefreshing(true)
            it.showMentionPopup(buildRefreshViewAction())
            it.showActions(buildExitManageAction())
        }
    }

    /**
     * Reading this has a side effect. In manage mode it leaves manage mode and returns true, so a
     * second read returns false.
     */
    override val isEnabled: Boolean
        get() = if (!_historyList.isAllSelected()) {
            false
        } else {
            exitManageMode()
            true
        }

    override fun onClickTapToRetry() {
        _historyList.showContent()
        scope.launch {
            _myHistoryManager.bindView(this@MyHistoryPresenterImpl)
        }
    }

    /**
     * Wraps the single id in a list to reuse the batch removal calls. If the list ends up empty,
     * it switches to the error state.
     */
    override fun deleteMyHistoryItem(item: MyHistoryAdapterItem) {
        scope.launch {
            val list = ArrayList<String>()
            list.add(item.articleGuid)
            _historyData.removeItems(list)
            _myHistoryManager.removeArticles(list)
            _historyList.removeArticle(item.articleGuid)
            _historyListView?.setComments(_historyList.items)
            if (_historyList.hasNoArticles()) {
                _historyList.showError()
            }
        }
    }

    /**
     * Exits manage mode only after the items are cleared and pushed, so the toolbar is rebuilt for
     * an empty list.
     */
    override fun onConfirmClearAllHistory() {
        scope.launch {
            _historyData.reset()
            _myHistoryManager.syncAll()
            _historyList.clearItems()
            _historyListView?.setComments(_historyList.items)
            exitManageMode()
        }
    }

    override fun onPause() {
    }

    /**
     * The reset happens synchronously, before the reload coroutine starts.
     */
    override fun onPullToRefresh() {
        val theState = _historyData
        theState.resetIfIdle()
        scope.launch {
            _myHistoryManager.bindView(this@MyHistoryPresenterImpl)
        }
    }

    /**
     * Loads more only while the state reports isRefreshing and the list's last item is not the end
     * marker. Otherwise nothing happens beyond the log line.
     */
    override fun onScrollToLastItem() {
        Logger2.logTagged("myHistory", "last")
        val theState = _historyData
        if (theState.isRefreshing) {
            if (_historyList.isLastItemEnd()) {
                return
            }
            scope.launch {
                _myHistoryManager.bindView(this@MyHistoryPresenterImpl)
            }
        }
    }

    override fun onLoadFinished() {
        _historyList.showError()
        _historyListView?.clearComments()
    }

    /**
     * The mapper receives the current manage flag and selection, so marks survive a reload. For
     * example, two selected ids stay selected when the same histories come back.
     */
    override fun onItemsLoaded(readingHistories: List<ReadingHistory>) {
        val isAllSelected = _historyList.isAllSelected()
        _historyList.setItems(
            ArrayList(
                ReadingHistoryMapper.toItems(
                    readingHistories,
                    _settingManager.getTitleTextSize(),
                    isAllSelected,
                    _historyList.getSelectedItems(),
                    _childScope,
                    _paused.asStateFlow()
                )
            ),
            _historyData.isRefreshing
        )
        _historyListView?.setComments(_historyList.items)

        if (_scrollToTop) {
            _historyListView?.scrollToPosition(0)
            _scrollToTop = false
        }
    }

    // On failure the footer state is only updated while the view has no comments yet
    override fun onError(error: ApiError) {
        val historyListView = _historyListView
        if (historyListView != null) {
            if (historyListView.hasMoreComments()) {
                historyListView.clearComments()
            } else {
                _historyList.setFooterVisible(_historyData.isEndReached)
                historyListView.setComments(_historyList.items)
                historyListView.clearComments()
            }
        } else {
            _historyListView?.clearComments()
        }
    }

    /**
     * Invalidates the cached state only when it already holds items, then rebuilds both toolbar
     * slots before reloading.
     */
    override fun onResume() {
        val theContinueReadingState = _historyData
        if (theContinueReadingState.items.isNotEmpty()) {
            theContinueReadingState.markInvalidated()
        }
        _historyListView?.showMentionPopup(buildToolbarActions())
        _historyListView?.showActions(buildManageModeActions())
        scope.launch {
            _myHistoryManager.bindView(this@MyHistoryPresenterImpl)
        }
    }

    /**
     * Shows the loading footer and pushes it before the reload starts, so the footer is visible
     * during the request.
     */
    override fun onClickRecyclerViewItemTapToRetry() {
        _historyList.showLoadingFooter()
        _historyListView?.setComments(_historyList.items)
        scope.launch {
            _myHistoryManager.bindView(this@MyHistoryPresenterImpl)
        }
    }

    override fun showItemMenu(item: MyHistoryAdapterItem) {
        _historyListView?.showMenu(item)
    }

    override fun onSavingModeChanged(isSavingMode: Boolean) {
        _historyListView?.onRetry()
    }

    /**
     * In manage mode the long press changes nothing. It still returns true, so the press counts as
     * handled.
     */
    override fun onItemLongPress(item: MyHistoryAdapterItem): Boolean {
        if (!_historyList.isAllSelected()) {
            enterManageMode()
            _historyList.toggleSelection(item)
        }
        return true
    }

    /**
     * Toggles manage mode, then passes the new mode to the title item.
     */
    override fun showError(item: TitleItem) {
        if (_historyList.isAllSelected()) {
            exitManageMode()
        } else {
            enterManageMode()
        }
        item.updateTitle(_historyList.isAllSelected())
    }

    override fun onShowAllCoverChanged(showAllCover: Boolean) {
        _historyListView?.onRetry()
    }

    /**
     * A clear-all resets everything; otherwise each listed id is removed from both the state and
     * the list. An empty result list then switches to the error state.
     */
    @Subscribe
    fun onClearMyHistoryEvent(event: ClearHistoryEvent) {
        if (event.isClearAll) {
            _historyData.reset()
            _historyList.clearItems()
        } else {
            for (i in event.articleIds) {
                _historyData.removeItem(i)
                _historyList.removeArticle(i)
            }
        }
        _historyListView?.setComments(_historyList.items)
        if (_historyList.hasNoArticles()) {
            _historyList.showError()
        }
    }

    /**
     * Only the values 1, 2 and 3 trigger a list call; any other value is ignored.
     */
    override fun onTextSizeChanged(textSize: Int) {
        when (textSize) {
            1 -> {
                _historyList.onRetryClick()
            }

            2 -> {
                _historyList.onLoadingStart()
            }

            3 -> {
                _historyList.onLoadingEnd()
            }
        }
    }

    // The history card's binding hands its clicks to the presenter as a DetailModel.
    override fun onClick(item: MyHistoryAdapterItem) = onItemClicked(item)

    override fun onLongClick(item: MyHistoryAdapterItem): Boolean = onItemLongPress(item)

    /**
     * Additions and updates both repush the whole list rather than a single row.
     */
    override fun onItemAdded(item: MyHistoryAdapterItem) {
        _historyListView?.setComments(_historyList.items)
    }

    override fun onItemUpdated(item: MyHistoryAdapterItem) {
        _historyListView?.setComments(_historyList.items)
    }

    /**
     * Removal from the card follows the same path as the single-item delete.
     */
    override fun onItemRemoved(item: MyHistoryAdapterItem) = deleteMyHistoryItem(item)

    /** Items are picked only in manage mode. */
    override fun isItemSelectable(item: MyHistoryAdapterItem): Boolean = _historyList.isAllSelected()

    /**
     * In manage mode a click only toggles the selection. Otherwise blocked items are ignored, a
     * non-blank getTitle2 opens the article, then a non-blank guid opens the chapter, and if both
     * are blank nothing opens.
     */
    override fun onItemClicked(item: MyHistoryAdapterItem) {
        if (_historyList.isAllSelected()) {
            _historyList.toggleSelection(item)
        } else {
            if (!item.isBlockedFlow.value) {
                val novelTitle2 = item.getTitle2()
                if (novelTitle2 != null && !novelTitle2.isBlank()) {
                    _historyListView?.showArticle(item)
                } else {
                    if (!item.articleGuid.isBlank()) {
                        _historyListView?.showChapter(item)
                    }
                }
            }
        }
    }
}
