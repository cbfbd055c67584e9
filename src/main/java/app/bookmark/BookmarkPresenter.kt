/*
 * Drives a paged list of bookmarked chapters for the chosen article species. loadFirstPage resets
 * paging and seeds items with the species header, loadChapters fetches each page through
 * ArticleSpeciesGateway, and every success re-shows the whole list. loadGeneration lets a newer
 * first-page load discard callbacks from older requests. The isSelectionMode field decides whether
 * toggling a row selects it or opens the reader. onViewCreated and onDestroyView register and
 * unregister the text-size listener, so they must be called in pairs.
 */
package app.bookmark

import android.widget.ToggleButton
import androidx.lifecycle.MutableLiveData
import app.article.util.ArticleSpeciesCallback
import app.article.util.ArticleSpeciesGateway
import app.bookmarks.BookmarkChapterItem
import app.bookmarks.SpeciesSettingItem
import app.bookmarks.toChapterItems
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.model3.ItemCallbacks
import app.model3.ListItem2
import app.myreading.BottomButtonState
import app.myreading.GuidTarget
import app.myreading.MyReadingView
import app.utils.ToastHelper
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.myapi.BookmarkChapterData
import kotlinx.coroutines.CoroutineScope

class BookmarkPresenter(
    val view: MyReadingView,
    private val scope: CoroutineScope
) : BookmarkView, ISettingManager.OnTextSizeChangedListener {

    /**
     * Every call goes through ?., so while this is null no request is sent and no callback runs.
     */
    private var bookmarkApi: ArticleSpeciesGateway? = ManagerLocator.getMyHistoryManager().getArticleSpeciesGateway()

    private var isSelectionMode = false
    private var isLoading = false
    private var pageIndex = 0
    private var maxPage = 1
    /**
     * Each loadFirstPage increments this; a callback whose captured value differs returns without
     * touching state.
     */
    private var loadGeneration = 0

    private val settingManager =ManagerLocator.getSettingManager()
    private val userManager =ManagerLocator.getUserManager()
    /**
     * Caches chapter data by GUID for showChapter and showSelectedChapters; entries are never
     * removed, even on reload or deletion.
     */
    private var chapterMap = mutableMapOf<String, BookmarkChapterData>()
    /**
     * This is the first entry of items after every reset, and it also holds the species currently
     * being listed.
     */
    private val articleData = SpeciesSettingItem()
    private val items= mutableListOf<ListItem2>()
    private var selectedGuids: List<String> = emptyList()
    override val selectedGuidsLiveData = MutableLiveData<List<String>>(emptyList())
    private val selectedGuidsState: MutableLiveData<List<String>> = selectedGuidsLiveData

    // Bookmarks are only available to logged-in users
    override fun isSelectionMode(): Boolean = userManager.getLoginState() == LoginState.LOGGED_IN
    /**
     * Returns the selection-mode field rather than paging state; paging is reported by
     * hasMorePages.
     */
    override fun hasNextPage(): Boolean = isSelectionMode

    fun hasMorePages(): Boolean = pageIndex < maxPage

    /**
     * When selection mode is on, it leaves that mode through setRefreshing(false) and returns
     * true; otherwise it returns false and changes nothing.
     */
    override fun isFirstPage(): Boolean {
        if (!hasNextPage()) return false
        setRefreshing(false)
        return true
    }

    fun setSelectionMode(enabled: Boolean) {
        isSelectionMode = enabled
    }

    /**
     * Does nothing unless the user is logged in. Entering selection mode shows a disabled delete
     * button with a count of 0, and leaving it removes the button; in both cases the selection is
     * cleared.
     */
    override fun setRefreshing(enabled: Boolean) {
        if (!isSelectionMode()) return

        setSelectionMode(enabled)
        clearSelected()

        val buttonState = if (enabled) BottomButtonState.BookMark(
            UiHelper.getString2(R.string.action_delete_plural, 0),
            false
        ) else null

        view.setBottomButton(buttonState)

        // hasNextPage() now returns the flag that was just set, so the expanded state of every
        // chapter row follows the new mode.
        items.forEach {
            (it as? BookmarkChapterItem)?.expanded?.set(hasNextPage())
        }
    }

    override fun onDeleteReading(deleteReadingType: GuidTarget) {
        if (deleteReadingType is GuidTarget.ChapterGuidTarget) {
            removeItems(deleteReadingType.chapterGuidList)
        }
    }

    private fun loadChapters(currentPage: Int, forceRefresh: Boolean) {
        if (!isSelectionMode()) return
        // isLoading blocks overlapping requests until a callback clears it or a first-page load
        // supersedes it.
        if (isLoading) return
        // After a first-page failure maxPage is 0, so the page-1 request from loadNextPage is
        // refused until loadFirstPage sets maxPage back to 1.
        if (currentPage > maxPage) return

        view.setActionEnabled(false, "")
        isLoading = true
        // Captured so that the callbacks can tell whether a later loadFirstPage has superseded
        // this request.
        val generation = loadGeneration

        if (pageIndex == 0 && !forceRefresh) {
            view.setProgressVisible(true)
        }

        val newItems = mutableListOf<ListItem2>()

        bookmarkApi?.setSpecies(articleData.species.species, currentPage, object : ArticleSpeciesCallback {
            override fun onSuccess(totalCount: Int, chapterList: List<BookmarkChapterData>) {
                // A stale response is dropped, because the loadFirstPage that bumped the
                // generation has already reset isLoading.
                if (generation != loadGeneration) return
                view.hideLoading()
                view.setProgressVisible(false)

                // Number of pages, rounded up
                maxPage = (totalCount + ArticleSpeciesGateway.limit - 1) / ArticleSpeciesGateway.limit

                // Only an empty first page shows the species-specific empty message; an empty
                // later page just adds no rows.
                if (currentPage == 1 && chapterList.isEmpty()) {
                    val emptyType = when (articleData.species.species) {
                        ArticleSpecies.ALL -> UiHelper.getString3(R.string.type_all)
                        ArticleSpecies.FICTION -> UiHelper.getString3(R.string.type_novel)
                        ArticleSpecies.CARTOON -> UiHelper.getString3(R.string.type_manga)
                        else -> ""
                    }
                    view.showToast(UiHelper.getString2(R.string.message_bookmark_empty, emptyType))
                } else {
                    view.showToast("")
                    chapterList.forEach { chapterMap[it.chapterGuid] = it }

                    // Rows are built with the current title text size, the selection mode and the
                    // selected GUIDs, so rows loaded during selection keep their checked state.
                    newItems.addAll(
                        chapterList.toChapterItems(
                            settingManager.titleTextSize,
                            hasNextPage(),
                            selectedGuidsState.getValue()?.toSet()?: emptySet()
                        )
                    )
                }

                // items accumulates across pages, and the full list is sent to the view again each
                // time.
                items.addAll(newItems)
                pageIndex = currentPage
                view.showItems(items, hasMorePages())
                isLoading = false
            }

            override fun onFailure(code: Int, failureDescription: String, e: Throwable) {
                if (generation != loadGeneration) return
                isLoading = false
                view.hideLoading()
                view.setProgressVisible(false)

                // A first-page failure stops further paging and passes the failure text to
                // setActionEnabled, while a later-page failure re-sends the existing rows through
                // appendItems; connection failures skip the toast.
                if (pageIndex == 0) {
                    view.showItems(items)
                    maxPage = 0
                    view.setActionEnabled(true, failureDescription)
                } else {
                    view.appendItems(items)
                }

                if (code != Status.CONNECTION_FAILURE_STATUS_CODE) {
                    ToastHelper.show("Error $code: $failureDescription")
                }
            }
        })
    }

    override fun loadNextPage() {
        loadChapters(pageIndex + 1, false)
    }

    override fun onViewCreated() {
        settingManager.addTextSizeChangedListener(this)
    }

    override fun onPause() {}

    override fun onEmpty() {
        view.showEmptyState()
    }

    /**
     * loadGeneration is bumped before isLoading is cleared, which drops any pending callback and
     * lets this request past the isLoading guard; isShown is passed on as forceRefresh.
     */
    override fun loadFirstPage(isRefresh: Boolean, isShown: Boolean) {
        maxPage = 1
        pageIndex = 0
        loadGeneration++
        isLoading = false
        items.clear()
        items.add(articleData)
        loadChapters(maxPage, isShown)
    }

    fun refreshItems() {
        view.showItems(items, hasMorePages())
        loadNextPage()
    }

    /**
     * A GUID missing from chapterMap yields a one-element list holding null.
     */
    override fun showChapter(chapterGuid: String) {
        view.showObjectList(listOf(chapterMap[chapterGuid]))
    }

    override fun showSelectedChapters() {
        val chapters = selectedGuidsLiveData.getValue()?.map { chapterMap[it] } ?: emptyList()
        view.showObjectList(chapters)
    }

    override fun onItemToggled(item: BookmarkChapterItem) {
        val chapterGuid = item.chapterGuid
        // In selection mode the row's selected flag flips and its GUID is added or removed, so an
        // already selected row is unchecked and removed. Outside selection mode the reader opens
        // unless the row is blocked.
        if (hasNextPage()) {
            val alreadySelected = selectedGuidsState.getValue()?.toSet()?: emptySet()
            val truth = chapterGuid in alreadySelected
            item.selected.set(!truth)
            if (truth) removeSelected(chapterGuid) else addSelected(chapterGuid)
        } else if (!item.isBlockedFlow.value) {
            view.openReader(chapterGuid, item.isClickedState.value)
        }
    }

    override fun deleteChapters(chapterDataList: List<BookmarkChapterData?>) {
        // Null entries are dropped, only the GUIDs are sent, and a failure with code 8 shows the
        // unauthorized message.
        bookmarkApi?.loadBatch(chapterDataList.mapNotNull { it?.chapterGuid }, object : ResultCallback<Any?> {
            override fun onFailure(code: Int, message: String?, throwable: Throwable?) {
                if (code == 8) {
                    ToastHelper.show(UiHelper.getString3(R.string.unauthorized_exception))
                }
            }

            override fun onSuccess(data: Any?) {
                removeItems(chapterDataList.map { it?.chapterGuid })
            }
        })

        // This runs right after the request is issued rather than in its callback, so selection
        // mode ends whatever the outcome.
        if (selectedGuids.isNotEmpty()) {
            setRefreshing(false)
        }
    }

    override fun showArticleInfo() {
        view.showPageItems(listOf(articleData.species))
    }

    override fun onSpeciesToggled(button: ToggleButton, species: ArticleSpecies) {
        // The pressed button is forced to checked, and choosing the species already shown returns
        // without reloading.
        button.isChecked = true
        if (articleData.species.species == species) return

        articleData.species.updateSpecies(species)
        articleData.refreshIcon()
        loadFirstPage()
        view.setEditMode(false)
    }

    override fun onDestroyView() {
        settingManager.removeOnTextSizeChangedListener(this)
    }

    override fun onTextSizeChanged(state: Int) {
        // States 1, 2 and 3 are forwarded to every row that implements ItemCallbacks; any other
        // value is ignored.
        val listeners = items.filterIsInstance<ItemCallbacks>()
        when (state) {
            1 -> listeners.forEach { it.onRetryClick() }
            2 -> listeners.forEach { it.onLoadingStart() }
            3 -> listeners.forEach { it.onLoadingEnd() }
        }
    }

    /**
     * The selection helpers build a new list instead of mutating the old one, so selectedGuids and
     * the LiveData value stay the same instance.
     */
    private fun removeSelected(guid: String) {
        val updated = selectedGuids.toMutableList().apply { remove(guid) }
        selectedGuids = updated
        selectedGuidsLiveData.setValue(updated)
    }

    private fun addSelected(guid: String) {
        val updated = selectedGuids.toMutableList().apply { add(guid) }
        selectedGuids = updated
        selectedGuidsLiveData.setValue(updated)
    }

    private fun clearSelected() {
        selectedGuids = emptyList()
        selectedGuidsLiveData.setValue(selectedGuids)
    }

    private fun removeItems(chapterGuids: List<String?>) {
        val toRemove = items.filter { item ->
            (item as? BookmarkChapterItem)?.let { bookmark ->
                chapterGuids.any { bookmark.chapterGuid == it }
            } ?: false
        }

        // The view is re-shown once per removed row, and when no row matches it is not refreshed.
        toRemove.forEach {
            items.remove(it)
            view.showItems(items, hasMorePages())
        }

    }
}
