/*
 * Drives a paged, filterable shelf of articles for the signed-in user, turning repository pages
 * into list item view models and passing them to MyReadingView. List, selection and user-list work
 * is delegated to a MyListPresenter. This class owns the paging state, the filter header item and
 * a guid-to-Article cache that menus, deletion and offline download read from. A load starts at
 * loadFirstPage, which resets paging and bumps a generation counter. loadPage then fetches in the
 * given coroutine scope and shows rows, shows an empty or error message, or chains further pages
 * to restore a remembered position. onViewCreated and onDestroyView must be called as a pair so
 * the setting listeners are added and removed together.
 */
package com.dorvoza.readawrite.ui.myreading.myshelf

import android.os.Parcel
import android.os.Parcelable
import android.widget.ToggleButton
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.ResourceUtils
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.checkstate.toCheckState
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.dataaccess.localdb.MyShelfSetting
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserSearchListListData
import com.dorvoza.readawrite.ui.reader.detail.offline.picker.OfflineChapterPickerArgs
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import com.dorvoza.readawrite.utils.AppPreferences
import app.mynovel.ViewMode
import app.utils.CountFormatter
import app.utils.ArticleListHelper
import app.utils.AppContextHolder
import app.utils.ToastHelper
import app.utils.UiHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.model3.ItemCallbacks
import app.model3.ListItem2
import app.mylist3.MyListPresenter
import app.mylist3.MyListPresenterContract
import app.myreading.BottomButtonState
import app.myreading.GuidTarget
import app.myreading.MyReadingView
import app.myreading.items.createShelfItems
import app.myreading.items.ArticleListItemViewModel
import app.myreading.items.MyShelfFilterItem

/**
 * view receives all output. isTwoColumnMode halves the screen width used for the wide-layout test
 * in loadPage. scope runs shelf loads, removals and the login check before an offline download.
 */
class MyShelfPresenter(
    private val view: MyReadingView,
    private val isTwoColumnMode: Boolean,
    private val scope: CoroutineScope,
) : MyShelfView, MyListPresenterContract,
    ISettingManager.OnTextSizeChangedListener {
    /**
     * Owns the adapter and the selected-guid LiveData; many overrides below simply forward to it.
     */
    private val listPresenter = MyListPresenter(view)

    /**
     * Last page loaded; 0 means nothing is loaded yet, and page numbers sent to the repository
     * start at 1.
     */
    private var currentPage = 0
    /**
     * Guards loadPage against overlapping requests, so it has to be reset on every path that ends
     * a load or paging stops.
     */
    private var isLoading = false
    /**
     * Taken from the hasNext flag of each successful page; loadFirstPage sets it back to true.
     */
    private var hasMoreData = true
    /**
     * Target page while restoring a position, or -1 when no restore is pending.
     */
    private var pendingPage = -1
    private var selectionMode = false
    /**
     * Incremented by loadFirstPage. A load whose captured value no longer matches drops its
     * result, so a slow old response can't be mixed into a freshly reset list.
     */
    private var loadGeneration = 0

    private val articleRepository = ManagerLocator.getMyHistoryManager().getMyShelfManager()
    private val settingManager = ManagerLocator.getSettingManager()
    private val userManager = ManagerLocator.getUserManager()
    /**
     * Every loaded Article by guid, filled from each successful page and read by menus, delete
     * confirmation and offline download. It isn't cleared when the list reloads, and articles
     * without a guid are never stored.
     */
    private val articleMap = LinkedHashMap<String, Article>()
    private val displayItems = mutableListOf<ListItem2>()
    /**
     * Falls back to a new default instance when the user has no saved setting.
     */
    private val myShelfSetting: MyShelfSetting =
        userManager.user.myShelfSetting ?: MyShelfSetting()
    /**
     * Header row kept as the first entry of displayItems; it starts with all logs and the
     * add-to-shelf sort order.
     */
    private val filterItem = MyShelfFilterItem(
        ShelfLogFilter.LOG_ALL_CHECK,
        ShelfSortOrder.BY_ADD_TO_SHELF,
    )

    /**
     * Restores the saved log filter by taking the first set flag in the order all, etc, update,
     * new, end. It then rewrites the setting so only that flag stays set. updateChecker takes its
     * flags in a different order: new is the second argument and etc the fourth. If no flag is
     * set, both the setting and the header keep their defaults.
     */
    init {
        if (myShelfSetting.isChangeLogAllCheck) {
            myShelfSetting.updateChecker(true, false, false, false, false)
            filterItem.selectLogType(ShelfLogFilter.LOG_ALL_CHECK)
        } else if (myShelfSetting.isChangeLogEtcCheck) {
            myShelfSetting.updateChecker(false, false, false, true, false)
            filterItem.selectLogType(ShelfLogFilter.LOG_ETC_CHECK)
        } else if (myShelfSetting.isChangeLogUpdateCheck) {
            myShelfSetting.updateChecker(false, false, true, false, false)
            filterItem.selectLogType(ShelfLogFilter.LOG_UPDATE_CHECK)
        } else if (myShelfSetting.isChangeLogNewCheck) {
            myShelfSetting.updateChecker(false, true, false, false, false)
            filterItem.selectLogType(ShelfLogFilter.LOG_NEW_CHECK)
        } else if (myShelfSetting.isChangeLogEndCheck) {
            myShelfSetting.updateChecker(false, false, false, false, true)
            filterItem.selectLogType(ShelfLogFilter.LOG_END_CHECK)
        }
    }

    fun getPendingPage(): Int {
        return pendingPage
    }

    fun setPendingPage(value: Int) {
        pendingPage = value
    }

    fun getAdapter(): ItemRecyclerAdapter {
        return listPresenter.adapter
    }

    fun getItemCount(): Int {
        return listPresenter.adapter.itemCount
    }

    /**
     * These overrides pass their calls to listPresenter unchanged.
     */
    override fun refresh(clearSelected: Boolean) {
        listPresenter.refresh(clearSelected)
    }

    override fun loadUserLists() {
        listPresenter.loadUserLists()
    }

    override fun setEventBusRegistered(isRegistered: Boolean) {
        listPresenter.setEventBusRegistered(isRegistered)
    }

    override fun addSelectedToList(listId: String) {
        listPresenter.addSelectedToList(listId)
    }

    /**
     * Same LiveData as getSelectedListIds, read anew on each access.
     */
    override val selectedGuidsLiveData: MutableLiveData<List<String>>
        get() = getSelectedListIds()

    override fun getPageSize(): Int = listPresenter.getPageSize()

    override fun onLoadSuccess(result: MutableList<UserSearchListListData>?, hasNextPage: Boolean) {
        listPresenter.onLoadSuccess(result, hasNextPage)
    }

    override fun onLoadFinished() {
        listPresenter.onLoadFinished()
    }

    override fun onLoginRequired() {
        listPresenter.onLoginRequired()
    }

    fun isUserLoggedIn(): Boolean {
        val isLogged = userManager.loginState == LoginState.LOGGED_IN
        return isLogged
    }

    override fun isSelectionMode(): Boolean {
        return selectionMode
    }

    override fun hasNextPage(): Boolean {
        return hasMoreData
    }

    /**
     * Only article-guid targets remove rows; any other GuidTarget is ignored.
     */
    override fun onDeleteReading(deleteReadingType: GuidTarget) {
        val articleGuidTarget = deleteReadingType as? GuidTarget.ArticleGuidTarget
        if (articleGuidTarget != null) {
            removeItems(articleGuidTarget.articleGuidList)
        }
    }

    override fun openArticle(item: ArticleListItemViewModel) {
        // Runs in GlobalScope rather than the presenter's scope, so it isn't cancelled with it;
        // Main.immediate runs it at once when already on the main thread. The last-read chapter
        // wins. Otherwise the item's subtitle is passed to openReader, and a null or blank
        // subtitle opens the item menu instead.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val reading = ManagerLocator.getMyHistoryManager()
                .getRecentReading(item.articleGuid, null)
            val chapterGuid = reading?.chapterGuid
            if (chapterGuid != null) {
                view.openReader(chapterGuid, item.isClickedState.value)
                return@launch
            }
            // Without reading history, fall back to the chapter the item points to
            val subtitle = item.subtitle
            if (subtitle == null || subtitle.isBlank()) {
                showMoreMenu(item)
            } else {
                view.openReader(subtitle, item.isClickedState.value)
            }
        }
    }

    /**
     * In selection mode a tap toggles the article in the delegate's selection and sets the
     * checkbox to the new state: a selected article is deselected, any other is added. Outside
     * selection mode a blocked item does nothing; otherwise the cached Article is shown, which is
     * null if the guid was never loaded.
     */
    override fun showMoreMenu(item: ArticleListItemViewModel) {
        val articleId = item.articleGuid
        if (isSelectionMode()) {
            val guids = selectedGuidsLiveData.value?.toSet() ?: emptySet<String>()
            val exists = guids.contains(articleId)
            item.selected.set(!exists)
            if (exists) {
                removeArticleFromList(articleId)
            } else {
                addArticleToList(articleId)
            }
        } else if (!item.isBlockedFlow.value) {
            view.showArticle(articleMap[articleId], item.isClickedState.value)
        }
    }

    override fun onLoadError(errorMessage: String) {
        listPresenter.onLoadError(errorMessage)
    }

    /**
     * Shows the header's sort options, with null entries dropped.
     */
    override fun hideProgress() {
        view.showPageItems(filterItem.sortItems.filterNotNull())
    }

    /**
     * Registers the delegate for events, refreshes its data while keeping the selection, and
     * reattaches its adapter to the view.
     */
    override fun showEmptyState() {
        setEventBusRegistered(true)
        refresh(false)
        view.setAdapter(getAdapter())
    }

    /**
     * Only saves the current user in the background; nothing is shown, and with no user it does
     * nothing.
     */
    override fun showLoading() {
        val user = userManager.user
        if (user != null) {
            user.saveAsync()
        }
    }

    /**
     * Shows the rows already held, then requests the page after currentPage; loadPage ignores that
     * request while a load runs or when no pages remain.
     */
    fun showCachedItems() {
        view.showItems(displayItems, hasNextPage())
        loadNextPage()
    }

    /**
     * Returns true only in selection mode, and in that case it also leaves selection mode as a
     * side effect.
     */
    override fun isFirstPage(): Boolean {
        if (!isSelectionMode()) {
            return false
        }
        setRefreshing(false)
        return true
    }

    fun requestLogin() {
        view.showLoginDialog()
    }

    /**
     * Shows a one-element list holding the cached Article, which is null for an unknown or null
     * id.
     */
    fun confirmDelete(articleId: String?) {
        view.showObjectList(listOf(articleMap[articleId]))
    }

    /**
     * Matches are collected first and removed afterwards, so displayItems isn't changed while it
     * is traversed. The view is shown again after each removal, and nothing is shown when no guid
     * matches. Only ArticleListItemViewModel rows can match, so the header stays, and articleMap
     * is left as it is.
     */
    private fun removeItems(articleGuids: List<String>) {
        val removedItems = mutableListOf<ListItem2>()
        displayItems.map { listItem ->
            (listItem as? ArticleListItemViewModel)?.let { listItemViewModel ->
                ArticleListHelper.runIf(articleGuids.firstOrNull { listItemViewModel.articleGuid == it } != null) {
                    removedItems.add(listItem)
                }
            }
        }
        for (listItem in removedItems) {
            displayItems.remove(listItem)
            view.showItems(displayItems, hasNextPage())
        }
    }

    /**
     * Returns silently when logged out, while another load runs, or after a page reported no next
     * page. The progress indicator appears only for the first page and only when showProgress is
     * false. The request uses the header's current species, log type and sort, plus the given page
     * number.
     */
    private fun loadPage(page: Int, showProgress: Boolean) {
        if (!isUserLoggedIn()) {
            return
        }
        if (!isLoading && hasMoreData) {
            view.setActionEnabled(false, "")
            isLoading = true
            if (currentPage == 0) {
                if (!showProgress) {
                    view.setProgressVisible(true)
                }
            }
            val newItems = mutableListOf<ListItem2>()
            // Captured before launching so the check after the suspending call can tell whether
            // loadFirstPage ran in the meantime.
            val generation = loadGeneration
            scope.launch {
                val resultShelf = articleRepository.loadShelf(
                    filterItem.speciesItem.species,
                    filterItem.logType.toCheckState(),
                    page,
                    filterItem.sortType,
                )
                // A stale load returns without touching isLoading, which loadFirstPage has already
                // reset for the new load.
                if (generation != loadGeneration) {
                    return@launch
                }
                if (resultShelf.isFailure()) {
                    val apiError = resultShelf.failure!!
                    isLoading = false
                    view.hideLoading()
                    view.setProgressVisible(false)
                    // An ApiFail with code 7 shows the species-specific empty message instead of
                    // an error and still records the page as loaded. ALL and any species not
                    // listed share the general text.
                    if (apiError is ApiError.ApiFail && apiError.code == 7) {
                        view.showItems(displayItems, false)
                        val speciesString2 = when (filterItem.speciesItem.species) {
                            ArticleSpecies.ALL -> UiHelper.getString(R.string.empty_content_shelf_all)
                            ArticleSpecies.CARTOON -> UiHelper.getString(R.string.empty_content_shelf_cartoon)
                            ArticleSpecies.NONFICTION -> UiHelper.getString(R.string.empty_content_shelf_nonfiction)
                            ArticleSpecies.FICTION -> UiHelper.getString(R.string.empty_content_shelf_fiction)
                            ArticleSpecies.CHAT -> UiHelper.getString(R.string.empty_content_shelf_chat)
                            else -> UiHelper.getString(R.string.empty_content_shelf_all)
                        }
                        val message = UiHelper.getFormattedString(R.string.empty_content_show_text, speciesString2)
                        view.showMessage(message)
                        currentPage = page
                    } else {
                        // Other failures clear the message. On the first page the current rows are
                        // shown with the error text; later pages append the current rows again. No
                        // toast is shown for Unexpected errors.
                        val errorMessage = CountFormatter.getErrorMessage(apiError)
                        view.showMessage("")
                        if (currentPage == 0) {
                            view.showItems(displayItems, false)
                            view.showItemsWithError(displayItems, errorMessage)
                        } else {
                            view.appendItems(displayItems)
                        }
                        if (apiError !is ApiError.Unexpected) {
                            ToastHelper.showError("Error: $errorMessage")
                        }
                    }
                } else {
                    val data = resultShelf.success!!
                    val itemsList = data.first
                    val hasNext = data.second
                    view.hideLoading()
                    view.setProgressVisible(false)
                    // Follows the server's hasNext, so loadNextPage does nothing after the last
                    // page.
                    hasMoreData = hasNext
                    val userId = userManager.user?.userId ?: ""
                    // The view type is stored per user id, with an empty id when there is no user;
                    // a missing preference means list mode.
                    val showAsList = when (AppPreferences.getShelfViewType(userId)) {
                        ViewMode.GRID -> false
                        ViewMode.LIST -> true
                        null -> true
                    }
                    // Only the first page switches the view's layout mode, while the header's flag
                    // is refreshed on every page.
                    if (page == 1) {
                        view.setListMode(showAsList)
                    }
                    filterItem.listMode.set(showAsList)
                    // An empty first page shows a message instead of rows; for ALL it uses a
                    // separate non-select string.
                    if (page == 1 && itemsList.isEmpty()) {
                        val speciesString = when (filterItem.speciesItem.species) {
                            ArticleSpecies.ALL -> UiHelper.getString(R.string.empty_content_shelf_all_non_select)
                            ArticleSpecies.CARTOON -> UiHelper.getString(R.string.empty_content_shelf_cartoon)
                            ArticleSpecies.NONFICTION -> UiHelper.getString(R.string.empty_content_shelf_nonfiction)
                            ArticleSpecies.FICTION -> UiHelper.getString(R.string.empty_content_shelf_fiction)
                            ArticleSpecies.CHAT -> UiHelper.getString(R.string.empty_content_shelf_chat)
                            else -> UiHelper.getString(R.string.empty_content_shelf_all_non_select)
                        }
                        val message = UiHelper.getFormattedString(R.string.empty_content_show_text, speciesString)
                        view.showMessage(message)
                    } else {
                        view.showMessage("")
                        // The layout counts as wide when the screen width in dp, truncated to an
                        // int and divided by the column count, is above 340. For example, 800 dp
                        // in two columns gives 400, which is wide, while 600 dp in two columns
                        // gives 300, which isn't.
                        val isTablet = AppContextHolder.getInstance().getContext().let { UiHelper.pxToDp(UiHelper.getScreenWidthPx(it), it) }.toInt() /
                            (if (!this@MyShelfPresenter.isTwoColumnMode) 1 else 2) > 340
                        // Articles with a null guid still become rows but can't be found through
                        // articleMap later.
                        for (article in itemsList) {
                            val articleGuid = article.articleGuid
                            if (articleGuid != null) {
                                articleMap[articleGuid] = article
                            }
                        }
                        val listMode = filterItem.listMode.get()
                        val titleSize = settingManager.titleTextSize
                        val showSelectable = isSelectionMode()
                        // The current selection is passed in so rows for articles already selected
                        // are created checked.
                        val selectedIds = getSelectedListIds().value?.toSet() ?: emptySet<String>()
                        newItems.addAll(
                            itemsList.createShelfItems(
                                isTablet,
                                listMode,
                                titleSize,
                                showSelectable,
                                selectedIds,
                            ),
                        )
                    }
                    // Appended even for an empty later page, and currentPage advances so the next
                    // request asks for the following page.
                    displayItems.addAll(newItems)
                    currentPage = page
                    // While restoring a previous position, keep loading until the remembered page is reached
                    if (getPendingPage() != -1) {
                        // For example, pendingPage 3 after a reload makes pages 1 and 2 each clear
                        // isLoading and chain loadNextPage; page 3 then shows its rows and sets
                        // pendingPage to -1. Running out of pages ends the restore early.
                        // isLoading must be cleared before loadNextPage, or its guard would reject
                        // the call.
                        if (getPendingPage() <= currentPage || !hasNextPage()) {
                            view.showItems(newItems, hasNextPage())
                            isLoading = false
                            setPendingPage(-1)
                        } else {
                            isLoading = false
                            loadNextPage()
                        }
                    } else {
                        // The normal path shows the whole accumulated list, header included.
                        view.showItems(displayItems, hasNextPage())
                        isLoading = false
                    }
                }
            }
        }
    }

    /**
     * Shows only the header row, then reloads from page 1 without remembering the old position;
     * that reload clears displayItems and adds the header again.
     */
    fun showShelfSettingSheet() {
        val filterItems = mutableListOf<MyShelfFilterItem>()
        filterItems.add(filterItem)
        view.showItems(filterItems, false)
        loadFirstPage(false, false)
    }

    /**
     * Removes the given articles from the shelf, working on a copy of the list taken before the
     * suspending call. On success the matching rows are removed and the list is refreshed; on
     * failure the error is shown in a toast and the rows stay. Either way, a non-empty input
     * clears the selection and leaves selection mode.
     */
    override fun showArticles(articleList: List<Article>) {
        scope.launch {
            val articles = articleList.toList()
            val result = articleRepository.removeFromShelf(articles)
            if (result.isFailure()) {
                ToastHelper.showError(CountFormatter.getErrorMessage(result.failure!! as ApiError))
            } else {
                val guids = mutableListOf<String>()
                for (article in articles) {
                    val articleGuid = article.articleGuid
                    if (articleGuid != null) {
                        guids.add(articleGuid)
                    }
                }
                removeItems(guids)
                view.refreshList()
            }
            if (articleList.isNotEmpty()) {
                clearSelection()
                setRefreshing(false)
            }
        }
    }

    /**
     * Flips between list and grid mode, stores the choice per user id, then updates each article
     * row and the view.
     */
    override fun bindEmptyState(isShowListItem: ObservableBoolean) {
        isShowListItem.set(!isShowListItem.get())
        val userId = userManager.user?.userId ?: ""
        val viewMode = if (isShowListItem.get()) ViewMode.LIST else ViewMode.GRID
        AppPreferences.setShelfViewType(userId, viewMode)
        for (item in displayItems) {
            if (item is ArticleListItemViewModel) {
                item.showAsList?.set(isShowListItem.get())
            }
        }
        view.setListMode(isShowListItem.get())
    }

    fun setSelectionMode(flag: Boolean) {
        selectionMode = flag
    }

    /**
     * Shows the cached Article for each selected guid in selection order; unknown guids give null
     * entries, and no selection gives an empty list.
     */
    override fun dismissDialog() {
        val guids = selectedGuidsLiveData.value
        val list = guids?.map { articleMap[it] } ?: emptyList<Article?>()
        view.showObjectList(list)
    }

    /**
     * Only logged-in users can switch selection mode, and each switch clears the selection first.
     * When on, the bottom bar gets the count message, and both actions are enabled only when the
     * count is above 0. Null removes the bar. Each article row's expanded flag then follows the
     * mode.
     */
    override fun setRefreshing(z: Boolean) {
        if (!isUserLoggedIn()) return
        setSelectionMode(z)
        clearSelection()
        val selectedGuids = selectedGuidsLiveData.value
        val selectedCount = selectedGuids?.size ?: 0
        val dialogState = if (z) {
            BottomButtonState.MyShelf(
                UiHelper.getFormattedString(R.string.selection_mode_message, selectedCount),
                UiHelper.getString(R.string.menu_add_to_my_lists),
                UiHelper.getString(R.string.delete),
                selectedCount > 0,
                selectedCount > 0,
            )
        } else {
            null
        }
        view.setBottomButton(dialogState)
        for (item in displayItems) {
            if (item is ArticleListItemViewModel) {
                item.expanded.set(isSelectionMode())
            }
        }
    }

    /**
     * Must mirror onViewCreated; savingModeListener is one stored instance, so the listener
     * removed is the same one that was added.
     */
    override fun onDestroyView() {
        settingManager.removeOnTextSizeChangedListener(this)
        settingManager.removeSavingModeChangedListener(savingModeListener)
    }

    /**
     * Relies on loadPage to drop the call while a load runs or after the last page.
     */
    override fun loadNextPage() {
        loadPage(currentPage + 1, false)
    }

    override fun onViewCreated() {
        settingManager.addTextSizeChangedListener(this)
        settingManager.addSavingModeChangedListener(savingModeListener)
    }

    /**
     * Shows the header's log filter options in the footer.
     */
    override fun refreshShelf() {
        view.showFooterItems(filterItem.logItems)
    }

    /**
     * Outside selection mode this turns selection mode on, which clears the selection, and then
     * selects this item. In selection mode it changes nothing. It always returns true.
     */
    override fun canEdit(item: ArticleListItemViewModel): Boolean {
        if (!isSelectionMode()) {
            setRefreshing(!isSelectionMode())
            item.selected.set(true)
            addArticleToList(item.articleGuid)
        }
        return true
    }

    /**
     * Any saving-mode change just closes an open bottom sheet; the mode value isn't used.
     */
    private val savingModeListener = ISettingManager.OnSavingModeChangedListener { mode ->
        view.closeBottomSheet()
    }

    override fun onEmpty() {
    }

    /**
     * Builds the menu for one article: delete with a tinted icon, and add to list. A download
     * entry is added only for fiction, nonfiction or chat articles found in articleMap. It is the
     * enabled variant only when the cached article's allowOffline is true.
     */
    override fun showMessage(articleId: String) {
        val buttonItems = java.util.ArrayList<ListBottomSheetItemType.Choice>()
        buttonItems.add(
            ListBottomSheetItemType.Choice(
                ArticleMoreMenu.DELETE(articleId),
                null,
                ArticleMoreMenu.DELETE(articleId).label,
                ResourceUtils.getDrawableRes(com.dorvoza.readawrite.R.attr.set_background_tint),
            ),
        )
        buttonItems.add(
            ListBottomSheetItemType.Choice(
                ArticleMoreMenu.ADD_TO_LIST(articleId),
                null,
                ArticleMoreMenu.ADD_TO_LIST(articleId).label,
            ),
        )
        if (isDownloadable(articleId)) {
            val canOffline = articleMap[articleId]?.allowOffline == true
            val downloadItem: ArticleMoreMenu =
                if (canOffline) ArticleMoreMenu.DOWNLOAD_OFFLINE(articleId) else ArticleMoreMenu.DOWNLOAD_OFFLINE_DISABLED(
                    articleId,
                )
            buttonItems.add(
                ListBottomSheetItemType.Choice(
                    downloadItem,
                    null,
                    downloadItem.label,
                ),
            )
        }
        view.showBottomSheet(buttonItems)
    }

    /**
     * Routes a picked menu entry. Delete asks for confirmation through confirmDelete. Add to list
     * selects the article and then refreshes through showEmptyState. The disabled download entry
     * shows the no-network state.
     */
    override fun onChoiceSelected(choice: ArticleMoreMenu) {
        when (choice) {
            is ArticleMoreMenu.DELETE -> confirmDelete(choice.articleId)
            is ArticleMoreMenu.ADD_TO_LIST -> {
                val articleId = choice.articleId
                if (articleId != null) {
                    addArticleToList(articleId)
                    showEmptyState()
                }
            }
            is ArticleMoreMenu.DOWNLOAD_OFFLINE_DISABLED -> view.showNoNetworkState()
            is ArticleMoreMenu.DOWNLOAD_OFFLINE -> {
                // A missing id, cached article or guid ends the action silently. Login is checked
                // inside the coroutine, and null names, thumbnail paths and publisher ids become
                // empty strings in the picker args.
                val articleId = choice.articleId ?: return
                val article = articleMap[articleId] ?: return
                val guid = article.articleGuid ?: return
                scope.launch {
                    val isAllowed = userManager.isLoggedIn()
                    if (!isAllowed) {
                        view.showLoginDialog()
                        return@launch
                    }
                    view.openOfflinePicker(
                        OfflineChapterPickerArgs(
                            guid,
                            article.articleName ?: "",
                            article.articleContentThumbnailEdition,
                            article.thumbnailPath ?: "",
                            article.isCollaboration(),
                            article.userIdPublisher ?: "",
                            article.chapterCount,
                        ),
                    )
                }
            }
        }
    }

    /**
     * The button is forced back to checked, so tapping the active species can't uncheck it.
     * Picking the current species does nothing. Any other species updates the header, reloads from
     * page 1 with no pending restore, and ends edit mode.
     */
    override fun onSpeciesToggled(button: ToggleButton, species: ArticleSpecies) {
        button.isChecked = true
        if (filterItem.speciesItem.species == species) {
            return
        }
        filterItem.speciesItem.updateSpecies(species)
        filterItem.refresh()
        loadFirstPage(false, false)
        view.setEditMode(false)
    }

    /**
     * Handles a picked sort or log option given by menuId. A sort change updates the header and
     * reports whether anything changed through onFilterSaved. A log change is compared with the
     * saved setting, updates both the setting and the header, and passes the changed flag to
     * setEditMode. Neither path reloads the list here.
     */
    override fun showDeleteConfirm(menuId: String, isSortMenu: Boolean) {
        var flag = false
        var flag2 = false
        if (isSortMenu) {
            val sortOrder = ShelfSortOrder.fromString(menuId)
            if (filterItem.sortType != sortOrder) {
                flag2 = true
            }
            ArticleListHelper.runIf(flag2) {
                updateSortType(sortOrder)
            }
            view.onFilterSaved(flag2)
        } else {
            val logFilter = ShelfLogFilter.fromString(menuId)
            if (myShelfSetting.currentType != logFilter) {
                flag = true
            }
            ArticleListHelper.runIf(flag) {
                updateShelfType(logFilter)
            }
            view.setEditMode(flag)
        }
    }

    private fun updateSortType(sortType: ShelfSortOrder) {
        filterItem.selectSortType(sortType)
    }

    private fun updateShelfType(logType: ShelfLogFilter) {
        myShelfSetting.updateMyShelfSettingFromLogMyShelfType(logType)
        filterItem.selectLogType(logType)
    }

    /**
     * False for a null id or an article not in articleMap.
     */
    private fun isDownloadable(articleId: String?): Boolean {
        val species = articleId?.let { articleMap[it] }?.getArticleSpeciesObject()
        return species == ArticleSpecies.FICTION ||
            species == ArticleSpecies.NONFICTION ||
            species == ArticleSpecies.CHAT
    }

    fun addArticleToList(articleId: String) {
        listPresenter.selectArticle(articleId)
    }

    fun removeArticleFromList(articleId: String) {
        listPresenter.removeArticle(articleId)
    }

    fun getSelectedListIds(): MutableLiveData<List<String>> {
        return listPresenter.selectedArticleIdsLiveData
    }

    fun clearSelection() {
        listPresenter.clearSelection()
    }

    /**
     * Resets paging, makes in-flight loads stale through loadGeneration, and rebuilds displayItems
     * with just the header before loading page 1. isRefresh becomes loadPage's showProgress
     * argument.
     */
    override fun loadFirstPage(clearPending: Boolean, isRefresh: Boolean) {
        // Remember how far the list was loaded so that position can be restored
        if (clearPending) {
            pendingPage = currentPage
        }
        hasMoreData = true
        currentPage = 0
        loadGeneration++
        isLoading = false
        displayItems.clear()
        displayItems.add(filterItem)
        loadPage(1, isRefresh)
    }

    /**
     * Dispatches on the value: 1 calls onRetryClick, 2 calls onLoadingStart and 3 calls
     * onLoadingEnd on every ItemCallbacks row; other values do nothing.
     */
    override fun onTextSizeChanged(size: Int) {
        val itemCallbacksList =
            displayItems.asSequence().filterIsInstance<ItemCallbacks>()
        when (size) {
            1 -> for (item in itemCallbacksList) {
                item.onRetryClick()
            }
            2 -> for (item in itemCallbacksList) {
                item.onLoadingStart()
            }
            3 -> for (item in itemCallbacksList) {
                item.onLoadingEnd()
            }
        }
    }

    sealed class ArticleMoreMenu(val label: String) : Parcelable {
        class DOWNLOAD_OFFLINE(val articleId: String?) :
            ArticleMoreMenu(UiHelper.getString(R.string.menu_download_series)) {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(this.articleId)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DOWNLOAD_OFFLINE> =
                    object : Parcelable.Creator<DOWNLOAD_OFFLINE> {
                        override fun createFromParcel(parcel: Parcel): DOWNLOAD_OFFLINE {
                            return DOWNLOAD_OFFLINE(parcel.readString())
                        }

                        override fun newArray(size: Int): Array<DOWNLOAD_OFFLINE?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }

        /**
         * Its articleId is private, so onChoiceSelected can't read it and only shows the
         * no-network state.
         */
        class DOWNLOAD_OFFLINE_DISABLED(private val articleId: String?) :
            ArticleMoreMenu(UiHelper.getString(R.string.menu_download_series_disabled)) {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(this.articleId)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DOWNLOAD_OFFLINE_DISABLED> =
                    object : Parcelable.Creator<DOWNLOAD_OFFLINE_DISABLED> {
                        override fun createFromParcel(parcel: Parcel): DOWNLOAD_OFFLINE_DISABLED {
                            return DOWNLOAD_OFFLINE_DISABLED(parcel.readString())
                        }

                        override fun newArray(size: Int): Array<DOWNLOAD_OFFLINE_DISABLED?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }

        class DELETE(val articleId: String?) :
            ArticleMoreMenu(UiHelper.getString(R.string.delete)) {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(this.articleId)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DELETE> =
                    object : Parcelable.Creator<DELETE> {
                        override fun createFromParcel(parcel: Parcel): DELETE {
                            return DELETE(parcel.readString())
                        }

                        override fun newArray(size: Int): Array<DELETE?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }

        class ADD_TO_LIST(val articleId: String?) :
            ArticleMoreMenu(UiHelper.getString(R.string.menu_add_to_my_lists)) {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(this.articleId)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ADD_TO_LIST> =
                    object : Parcelable.Creator<ADD_TO_LIST> {
                        override fun createFromParcel(parcel: Parcel): ADD_TO_LIST {
                            return ADD_TO_LIST(parcel.readString())
                        }

                        override fun newArray(size: Int): Array<ADD_TO_LIST?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }

        /**
         * No file descriptors are written, so every subclass reports 0.
         */
        override fun describeContents(): Int {
            return 0
        }
    }
}
