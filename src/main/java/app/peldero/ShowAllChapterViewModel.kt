/*
 * Pages the chapter list of one article in either sort order and exposes it as LiveData of list
 * items for the screen. loadChapters works out a chapter range and posts it on loadChapterEvent.
 * callApiLoadChapter fetches that range; on success onGetChapterSuccess merges the items into
 * chapterListState and messageEvent republishes the page, and on failure a retry state appears.
 * The flags pageIndex, isLoading, isAppending and isEndReached decide whether a load may start;
 * toggling the sort and tapping retry reset them and clear the list first. Reading history marks
 * the resumed chapter, and EventBus resume events refresh purchase flags while the view model is
 * registered.
 */
package app.peldero

import org.greenrobot.eventbus.Subscribe
import event.ChapterResumeEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.callGetChapterListWithRange
import app.article.list2.toChapterItems
import app.article.list2.ChapterItemViewModel
import app.article.list2.SortOptionItem
import app.binding.adapters.BasePresenter
import app.callback3.ManagerLocator
import app.publisher2.ArticleChapterListener
import app.publisher2.ChapterListListener
import app.ui.util.EventBus
import app.utils.ConsumableEvent
import app.utils.SingleLiveEvent
import app.utils.SortOrder
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ArticleChapterComparator
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.ui.StatusContract
import com.dorvoza.readawrite.ui.StatusViewModel
import java.util.Collections
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.model3.CoverSettingItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType

/**
 * Its arguments come from SavedStateHandle keys, and a missing Boolean key is read as false
 * wherever it is used.
 */
class ShowAllChapterViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), ChapterListListener, ArticleChapterListener, StatusContract, BasePresenter {

    /**
     * Progress text and visibility live in this helper, and the StatusContract overrides below
     * only forward to it.
     */
    private val statusViewModel = StatusViewModel()
    private val articleBusiness: IArticleManager by lazy {
       ManagerLocator.getArticleManager()
    }

    private val historyRepository by lazy {
        ManagerLocator.getMyHistoryManager()
    }

    private val userRepository = ManagerLocator.getUserManager()


    /**
     * When this is null, loadChapters shows a network error instead of requesting a page.
     */
    private val articleGuid = savedStateHandle.get<String>("articleGuidKey")
    private val isDemo = savedStateHandle.get<Boolean>("isDemoKey")
    private val isCollab = savedStateHandle.get<Boolean>("isCollabKey")
    private val thumbnailPath = savedStateHandle.get<String>("thumbnailPathKey")
    private val articleContentThumbnailEdition = savedStateHandle.get<Int>("articleContentThumbnailEdition")
    private val isEnd = savedStateHandle.get<Boolean>("isEndKey")
    private val isChat = savedStateHandle.get<Boolean>("isChatKey")
    private val isShowAllBuyButton = savedStateHandle.get<Boolean>("isShowAllBuyButtonKey")
    private val isCartoon = savedStateHandle.get<Boolean>("isCartoonKey")
    private val publisherUserId = savedStateHandle.get<String>("userIdPublisherKey")
    /**
     * Only the descending range uses this, and null counts as 0.
     */
    private var chapterCount = savedStateHandle.get<Int>("chapterCountKey")

    private val _chapterListState = MutableLiveData<List<ListItem2>>()
    val chapterListState: LiveData<List<ListItem2>> = _chapterListState

    private val _uiEventState = MutableLiveData<ConsumableEvent<ChapterEvent>>()
    val uiStateState: LiveData<ConsumableEvent<ChapterEvent>> = _uiEventState

    /**
     * In ascending order page 0 covers indices 0 to 19 and page 1 covers 20 to 39.
     */
    private val pageSize = 20

    /**
     * Starts from the current user's saved chapter order, or User.DEFAULT_SORT_ORDER when there is
     * no user.
     */
    private val sortOrderMutableLiveData = MutableLiveData<SortOrder>(userRepository.getCurrentUser()?.sortChapterOrder ?: User.DEFAULT_SORT_ORDER)
    val sortOrderState: LiveData<SortOrder> = sortOrderMutableLiveData
    val loadChapterEvent = SingleLiveEvent<LoadChapterListData>()
    val messageEvent = SingleLiveEvent<ChapterListEvent>()

    /**
     * Later-page failures append retryItem to the end of the list, while first-page failures
     * enable loadMoreItem instead.
     */
    private val retryItem = TapToRetryItem(true, "")
    val loadMoreItem = TapToRetryItem(false, null, TapToRetryType.FULL_ITEM)

    private var pageIndex = 0
    private var isLoading = false
    private var isEndReached = false
    /**
     * Once addRetryFooter sets isAppending, loadChapters and loadNextPage do nothing until the
     * sort toggle or onClickRecyclerViewItemTapToRetry clears it.
     */
    private var isAppending = false

    /**
     * Hides the first-page retry state by disabling loadMoreItem, and leaves the paging flags
     * unchanged.
     */
    private fun resetLoadingFlags() {
        loadMoreItem.enabled.set(false)
    }

    private fun showRetryMessage(message: String) {
        loadMoreItem.enabled.set(true)
        loadMoreItem.message.set(message)
    }

    private fun emitPageResult(
        guid: String?,
        start: Int,
        end: Int,
        order: SortOrder?,
        collab: Boolean,
        count: Int,
        chapters: List<ArticleChapter>?
    ) {
        messageEvent.value = ChapterListEvent(
            guid,
            start,
            end,
            order,
            collab,
            count,
            chapters
        )
    }


    /**
     * Sets bookmarked only on unlocked items whose chapterGuid matches and clears it on every
     * other chapter item; index is not read.
     */
    private fun updateRetryStatus(chapterGuid: String, index: Int) {

        val chapterList = chapterListState.value
        chapterList?.let {
            it.forEach { listItem ->
                if (listItem is ChapterItemViewModel) {
                    if (listItem.chapterGuid == chapterGuid && !listItem.isLockedFlag) {
                        listItem.bookmarked.set(true)
                    } else {
                        listItem.bookmarked.set(false)
                    }

                }
            }
        }

    }

    /**
     * An item is checked only if it was purchased, its price is not 0.0 and its status is not 3,
     * so a purchased free chapter ends up unchecked; available is set but never cleared here.
     */
    private fun refreshPurchasedStatus() {
        val repository = ManagerLocator.getMyHistoryManager().purchasedArticleRepository
        val chapterList = chapterListState.value
        chapterList?.let {
            it.forEach { listItem ->
                if (listItem is ChapterItemViewModel) {
                    val viewModel = listItem
                    val chapterGuid = viewModel.chapter.chapterGuid
                    val hasPurchased = repository.hasPurchased(chapterGuid)
                    if (hasPurchased && viewModel.chapter.bahtPrice != 0.0 && viewModel.chapter.status != 3) {
                        listItem.checked.set(true)
                        listItem.available.set(true)
                    } else {
                        listItem.checked.set(false)
                    }
                }

            }
        }
    }

    /**
     * Only publishes the request; the network call happens in callApiLoadChapter.
     */
    private fun emitLoadChapterRequest(
        guid: String,
        start: Int,
        end: Int,
        sort: SortOrder,
        collab: Boolean
    ) {
        loadChapterEvent.value = LoadChapterListData(
            guid,
            start,
            end,
            sort,
            collab
        )
    }

    /**
     * Replaces the trailing CoverSettingItem placeholder with retryItem and blocks further page
     * loads through isAppending.
     */
    private fun addRetryFooter(message: String) {
        isAppending = true

        val updated = chapterListState.value?.toMutableList() ?: ArrayList()

        updated.removeAll { it is CoverSettingItem }

        retryItem.message.set(message)
        updated += retryItem

        _chapterListState.value = updated
    }

    /**
     * The merge runs in viewModelScope. It drops the previous page's CoverSettingItem placeholder,
     * sorts the page with the current order and appends the built items.
     */
    fun onGetChapterSuccess(
        start: Int,
        end: Int,
        result: Pair<Int, List<ArticleChapter>>
    ) {
        viewModelScope.launch {
        val updated = chapterListState.value?.toMutableList() ?: ArrayList()

        updated.removeAll { it is CoverSettingItem }

        val totalCount = result.first
        val chapters = result.second

        // Sorts the received chapter list in place
        Collections.sort(chapters, ArticleChapterComparator(sortOrderState.value ?: SortOrder.ASCENDING))

        // Despite its name, guid holds the isShowAllCoverEnabled setting that is passed to
        // toChapterItems.
        val guid = ManagerLocator.getSettingManager().isShowAllCoverEnabled

        // Despite its name, count holds the chapter guid resolved from reading history, or an
        // empty string when none is found.
        val count = (articleGuid?.let { historyRepository.readingHistoryRepository.resolveChapterGuid(it) }) ?: ""
        // The range is passed one higher, so a request for 0 to 19 builds items with 1 and 20.
        val chapterItems = chapters.toChapterItems(
            count ,
            isChat ?: false,
            publisherUserId.orEmpty(),
            guid,
            start + 1,
            end +1,
            sortOrderState.value?: SortOrder.ASCENDING,
            isCartoon ?: false
        )

        // Only the first page gets the SortOptionItem header, which carries the total chapter
        // count.
        if (pageIndex == 0) {
            updated += SortOptionItem(
                sortOrderState.value?: SortOrder.ASCENDING,
                totalCount,
                false,
                false,
                isEnd ?: false,
                null,
                isChat?:false,
                isShowAllBuyButton?:false
            )
        }

        updated += chapterItems

        // Ascending ends when end + 1 reaches the total, for example end 19 with 20 chapters;
        // descending ends on the page that starts at 0.
        if ((sortOrderState.value == SortOrder.ASCENDING && end + 1 >= totalCount) ||
            (sortOrderState.value == SortOrder.DESCENDING && start == 0)
        ) {
            isEndReached = true
        }

        // While more pages remain, a CoverSettingItem sits at the end as a loading placeholder,
        // and the next merge or retry footer removes it.
        if (!isEndReached) {
            updated += CoverSettingItem(false)
        }

        _chapterListState.value = updated
        isLoading = false
        hide()

    }

    }
    fun registerEventBus() {
        EventBus.register(this)
    }

    override val text: LiveData<String> get() = statusViewModel.text

    override val visibility: LiveData<Boolean> get() = statusViewModel.visibility

    /**
     * The guard stops overlapping requests, requests after the last page and requests while a
     * retry footer is shown.
     */
    fun loadChapters() {
        if (isEndReached || isLoading || isAppending) return
        val guid = articleGuid

        if (guid == null) {
            val err = UiHelper.getString(R.string.err_networks)
            if (pageIndex == 0) showRetryMessage(err)
            else addRetryFooter(err)
            return
        }

        val start: Int
        val end: Int
        // Descending pages count back from chapterCount. With 45 chapters, page 0 is 25 to 44,
        // page 1 is 5 to 24 and page 2 is 0 to 4, because max clamps the start of -15 to 0.
        if (sortOrderState.value == SortOrder.ASCENDING) {
            start = pageIndex * pageSize
            end = pageIndex * pageSize + (pageSize - 1)
        } else {
            start = max(0, (chapterCount ?: 0) - (pageIndex + 1) * pageSize)
            end = (chapterCount ?: 0) - pageIndex * pageSize - 1
        }

        // The progress indicator covers only the first page; later pages rely on the placeholder
        // item.
        if (pageIndex == 0) show()

        isLoading = true

        emitLoadChapterRequest(
            guid,
            start,
            end,
            sortOrderState.value?: SortOrder.ASCENDING,
            isCollab ?: false
        )
    }

    override fun hide() {
        statusViewModel.hide()
    }

    override fun show() {
        statusViewModel.show()
    }

    override fun setText(text: String) {
        statusViewModel.setText(text)
    }

    /**
     * Restarts from page 0 with an empty list; isLoading and isAppending are left as they are.
     */
    fun onClickTapToRetry() {
        viewModelScope.launch {
        resetLoadingFlags()
        pageIndex = 0
        isEndReached = false
        _chapterListState.value = emptyList()
        loadChapters()

    }
    }

    /**
     * These listener callbacks only wrap each click in a ConsumableEvent, so an observer handles
     * it at most once.
     */
    override fun onEvent(viewModel: ChapterItemViewModel) {
        _uiEventState.value = ConsumableEvent(ChapterEvent.ClickChapterItemEvent(viewModel))
    }

    override fun onItemAdded(viewModel: ChapterItemViewModel) {
        _uiEventState.value = ConsumableEvent(ChapterEvent.ClickBuyChapterEvent(viewModel))
    }

    override fun onClear() {
        _uiEventState.value = ConsumableEvent(ChapterEvent.ReloadEvent)
    }

    /**
     * Flips the order, saves it on the current user if there is one, and resets all paging state,
     * because the range arithmetic depends on the order.
     */
    override fun onClickSortToC(viewModel: SortOptionItem) {
        val order = when (viewModel.getSortOption()) {
            SortOrder.DESCENDING -> SortOrder.ASCENDING
            SortOrder.ASCENDING -> SortOrder.DESCENDING
        }

            viewModelScope.launch {
            viewModel.setSortOption(order)

            userRepository.getCurrentUser()?.sortChapterOrder = order

            sortOrderMutableLiveData.value = order

            pageIndex = 0
            isLoading = false
            isAppending = false
            isEndReached = false
            _chapterListState.value = emptyList()
            loadChapters()

        }
    }

    /**
     * The fetch uses the current sortOrderState, not the sort stored in loadChapterListData. A
     * failure posts its message, or an empty string, as a retry state chosen by pageIndex, then
     * clears isLoading and hides progress.
     */
    suspend fun callApiLoadChapter(loadChapterListData: LoadChapterListData) {
        val result = articleBusiness.callGetChapterListWithRange(
            isDemo ?: false,
            loadChapterListData.articleGuid,
            thumbnailPath.orEmpty(),
            loadChapterListData.start,
            loadChapterListData.end,
            sortOrderState.value ?: SortOrder.ASCENDING,
            articleContentThumbnailEdition ?: 0,
            isCollab ?: false
        )

        if (result.isFailure) {
            val errorMessage = result.failure?.second ?: ""

            if (pageIndex == 0) {
                showRetryMessage(errorMessage)
            } else {
                addRetryFooter(errorMessage)
            }

            isLoading = false
            hide()
            return
        }

        // This expects a result that is not a failure to carry success; a null value would throw
        // here.
        val success = result.success
        onGetChapterSuccess(
            loadChapterListData.start,
            loadChapterListData.end,
            success!!
        )

        emitPageResult(
            loadChapterListData.articleGuid,
            loadChapterListData.start,
            loadChapterListData.end,
            loadChapterListData.sort,
            loadChapterListData.isCollab,
            success.first,
            success.second
        )
    }


    fun onDestroyView() {
        EventBus.unregister(this)
    }

    /**
     * Runs on the IO dispatcher in GlobalScope, outside the view model's lifetime. It prefers the
     * resolved chapter guid, falls back to the most recent reading, and does nothing when neither
     * exists.
     */
    fun onResume() {
        val guid = articleGuid ?: return

        GlobalScope.launch(Dispatchers.IO) {

            val chapterGuid = historyRepository.readingHistoryRepository.resolveChapterGuid(guid)

            if (chapterGuid != null) {

                updateRetryStatus(chapterGuid, -1)
                return@launch
            }

            val recent = historyRepository.readingHistoryRepository.getRecentReading(guid,null)
            val rGuid = recent?.chapterGuid ?: return@launch

            updateRetryStatus(rGuid, -1)

        }
    }

    /**
     * Fires only between registerEventBus and onDestroyView, and ignores events whose shouldResume
     * is false.
     */
    @Subscribe
    fun onUserResumeChapterReaderEvent(event: ChapterResumeEvent) {
        if (!event.shouldResume) return

        refreshPurchasedStatus()
    }

    /**
     * pageIndex advances even when loadChapters then returns early because isEndReached is set.
     */
    fun loadNextPage() {
        viewModelScope.launch {

        if (isLoading || isAppending) return@launch
        pageIndex += 1
        loadChapters()
        }
    }

    /**
     * Swaps the retry footer back to the loading placeholder and reloads the same pageIndex, since
     * a failed page never advances it.
     */
    override fun onClickRecyclerViewItemTapToRetry() {
        val updated =
            chapterListState.value?.toMutableList() ?: ArrayList()

        updated.removeAll { it is TapToRetryItem }

        updated += CoverSettingItem(false)

        _chapterListState.value =(updated)
        viewModelScope.launch {
            isAppending = false
            loadChapters()

        }
    }

    /**
     * Posts a one-time dismiss request for the screen.
     */
    fun emitCloseEvent() {
        _uiEventState.value = ConsumableEvent(ChapterEvent.DismissEvent)

    }

    companion object

}
