/*
 * Drives a store home screen by fetching a top page of section entries, turning each entry into a
 * HomeItem that pairs a section view model with a CategoryItem.ContentItem type, and filling each
 * section with articles, charts, banners, campaigns or reading history. Loaders never touch
 * section view models directly: they emit ItemUpdate values on one shared flow and error pairs on
 * another, and every section view model is built with both flows and reacts to updates for its own
 * type. Per-section AtomicBoolean flags, keyed by section key and seeded in loadTopItemByType,
 * keep each section to one load at a time. The visible range from onVisibleRangeChanged and the
 * two toggle flows decide when the Recently and YouMayAlsoLike sections load. Navigation goes to
 * the screen through SingleLiveEvent fields, and bindLifecycle must be paired with onDestroyView.
 */
package app.store.home

import app.articles.search.ISearchArticleManager
import app.articles.search.getPinTags
import app.store.home.StoreSource.Companion.getName
import app.store.home.StoreSource.Companion.getCategoryId
import app.store.home.StoreSource.Companion.getSecondaryId
import app.store.home.StoreSource.Companion.getLimit
import app.store.home.StoreSource.Companion.getPrimaryId
import app.store.home.StoreSource.Companion.getExcludedTagIds
import app.store.home.StoreSource.Companion.getTagIds
import app.store.home.StoreSource.Companion.getEventNameFilter
import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.banner.BannerItemMapper
import app.banner.toBannerItems
import campaign.CampaignListHolder
import campaign.CampaignService
import campaign.CampaignFilter
import app.article.list.ArticleCardItem
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.articles.topchart.TopChartDataSource
import com.dorvoza.readawrite.business.articles.topchart.TopChartFailure
import com.dorvoza.readawrite.business.banner.IBannerManager
import com.dorvoza.readawrite.business.comments.model.OnCurrentUserCommentSuccessEvent
import com.dorvoza.readawrite.business.myhistory.ContinueReadingPagingSource
import com.dorvoza.readawrite.business.myhistory.ContinueReadingState
import com.dorvoza.readawrite.business.myhistory.ContinueReadingView
import com.dorvoza.readawrite.business.myhistory.ReadingHistoryRepository
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.readinghistory.ReadingHistoryMapper
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserListArticleTopPageItems.Data.ItemsData
import com.dorvoza.readawrite.dataaccess.webservice.bannerapi.BannerTypeKey
import com.dorvoza.readawrite.dataaccess.webservice.bannerapi.mapToBannerList
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.common.HomePageTagAdapterItem
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import app.article.list2.ArticleOption
import com.dorvoza.readawrite.ui.store.searchnew.SortBy
import com.dorvoza.readawrite.ui.store.searchnew.TagCampaignActivity
import com.dorvoza.readawrite.ui.store.viewmodel.StoreArticleItemViewModel
import continuereading.ContinueReadingItemViewModel
import app.callback3.Either
import app.api.ServiceLocator
import app.callback3.Result
import app.article.cache.ArticleStoreCache
import app.article.cache.ArticleStoreManager
import app.article.cache.getArticleCacheCategory
import app.article.cache.getCartoonMixCategoryByGroupId
import app.analytics.ThumbnailSize
import event.ConsentUpdatedEvent
import event.UserLoginStateChangedEvent
import app.settingcategory.PageTypeItem
import app.ui.util.EventBus as EventBusHelper
import events.ClearHistoryEvent
import app.campaign.CampaignTagItem
import app.campaign.CategoryItem
import com.dorvoza.readawrite.business.articles.model.ImageSize
import app.article2.ArticleViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import app.model3.ListItem2
import com.dorvoza.readawrite.ui.store.ArticlePageState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import library.ReadingItemViewModel
import app.reader.detail.ParagraphSelectListener
import app.coin.ui.ReloadListener
import app.items.buildItemList
import app.article.CategoryCacheInfo
import app.article.CategoryCacheInfo.Companion.getCategoryGroupIdOrNull
import app.article.CategoryCacheInfo.Companion.getCategoryIdOrNull
import app.article.CategoryCacheInfo.Companion.getSubCategoryIdOrNull
import app.article.CategoryCacheInfo.Companion.isFanficPage
import app.article.buildUserListTopPage
import app.article.CategoryCacheMapper
import org.greenrobot.eventbus.Subscribe
import app.dialog.popup.ListPopupDialog
import app.localhistory.ReadingHistory
import app.store.articlecard.ArticleCoverItem
import app.store.articlecard.toCoverItems
import app.binding.adapters.ContainerSizeItem
import app.binding.adapters.HomeRecyclerViewHorizontalWithTitleAdapterItem
import app.binding.adapters.CampaignItem
import app.binding.adapters.HomeRecyclerViewHorizontalTagAndItemsViewModel
import app.binding.adapters.ItemUpdate
import section.SectionToggle
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.createChildItem
import app.binding.adapters.fromTagData
import topchart.callback.TopChartItemMapper
import toppage.TopPageItemFactory
import app.networkstatus.NetworkConnectivityObserver
import app.networkstatus.NetworkState
import app.binding.adapters.ResourceUtils
import app.utils.SingleLiveEvent
import app.utils.createChildScope
import app.utils.orEmptyString
import app.utils.CountFormatter
import app.utils.toErrorMessage

/**
 * internetSavingMode in the base class starts from the setting's value at construction, and after
 * that only onSavingModeChanged changes it. isFirstLoadData is used only when campaign section
 * view models are created.
 */
class HomeViewModel(
        context: Context,
        private val isFirstLoadData: Boolean,
        val pageType: PageType,
        val settingManager: ISettingManager = ServiceLocator.getSettingManager()
) : BaseHomeViewModel(ObservableBoolean(settingManager.isInternetSavingModeEnabled), pageType, context) {

    /**
     * Set by bindLifecycle and cleared by onDestroyView; each ContainerSizeItem gets whatever
     * value this holds when its section is built.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Becomes true the first time a logged-in ContinueReading section loads and is never set back,
     * so the paging view state is collected only once; later loads go through reload or
     * loadNextPage instead.
     */
    private var isContinueReadingStarted = false
    /**
     * Set by requestTopPage and cleared by bindLifecycle. While false, the groupListFlow collector
     * ignores changes, and the network watcher requests a top page on each Connected state.
     */
    private var isTopPageLoaded = false
    /**
     * Holds the network watcher started in bindLifecycle so onDestroyView can cancel it.
     */
    private var networkObserverJob: Job? = null

    private val bannerManager: IBannerManager = ServiceLocator.getBannerManager()
    private val storeRepository: ArticleStoreCache = ManagerLocator.getArticleRepository()
    private val userManager: UserManager = ServiceLocator.getUserManager()
    private val recentViewManager: ReadingHistoryRepository =
            ManagerLocator.getMyHistoryManager().getMyHistoryRepository()
    private val topChartManager: TopChartDataSource = ManagerLocator.getTopChartManager()
    private val searchArticleManager: ISearchArticleManager = ManagerLocator.getSearchArticleManager()
    /**
     * Replaced on each top page load with the target ids of the pinned tags; if that request
     * yields no success the previous set is kept.
     */
    private var pinnedTagIds: Set<Int> = emptySet()
    private val campaignManager: CampaignService = ManagerLocator.getCampaignService()

    /**
     * Recommend toggle, written by onRecommendSettingChanged as the negation of isHidden. It
     * starts true, decides whether YouMayAlsoLike loads, and is one half of the combined
     * visibility condition.
     */
    private val mutableMyRecommendMyListActionResultFlow = MutableStateFlow(true)
    val myRecommendMyListActionResultFlow: StateFlow<Boolean> = mutableMyRecommendMyListActionResultFlow

    /**
     * Category toggle, also written by onRecommendSettingChanged. It starts false, so the combined
     * condition used by the init collector and by myHistoryLoader stays false until a Category
     * toggle arrives with isHidden false.
     */
    private val isCategoryActionInProgressFlow = MutableStateFlow(false)
    val categoryActionInProgressFlow: StateFlow<Boolean> = isCategoryActionInProgressFlow

    /**
     * A true value makes the init collector reload YouMayAlsoLike, and reloadYouMayAlsoLike sets
     * it back to false. Because a StateFlow only emits on change, a later true counts as a new
     * request only after that reset.
     */
    private val mutableCategoryActionResultFlow = MutableStateFlow(false)
    val categoryActionResultFlow: StateFlow<Boolean> = mutableCategoryActionResultFlow

    /**
     * Pairs a map of top page entries to a flag with a pending marker. The init collector acts
     * only when the marker is true: an empty map forces a full top page reload, otherwise the
     * entries flagged false replace their sections. Both handlers then post an empty map with
     * false.
     */
    private val mutableGroupListFlow: MutableStateFlow<Pair<Map<ItemsData, Boolean>, Boolean>> =
            MutableStateFlow(emptyMap<ItemsData, Boolean>() to false)
    val groupListFlow: StateFlow<Pair<Map<ItemsData, Boolean>, Boolean>> = mutableGroupListFlow

    /**
     * Set from CampaignListHolder events; each non-empty list updates the donate amounts of
     * campaign sections with matching campaign ids.
     */
    private val storePromotionArticlesChannel: MutableStateFlow<List<CampaignTagItem.SimpleCampaignItem>> =
            MutableStateFlow(emptyList())
    val storePromotionArticlesFlow: StateFlow<List<CampaignTagItem.SimpleCampaignItem>> = storePromotionArticlesChannel

    /**
     * Carries section content updates to every section view model. With no replay, a value emitted
     * while nothing collects is dropped. Once collectors exist, up to 64 values are buffered and
     * emitters suspend when the buffer is full instead of losing updates.
     */
    private val mutableStoreInternetSavingEventChannel =
            MutableSharedFlow<ItemUpdate>(0, 64, BufferOverflow.SUSPEND)
    private val storeInternetSavingEvent: SharedFlow<ItemUpdate> = mutableStoreInternetSavingEventChannel

    /**
     * Carries a section type and an error message to the section view models, with the same
     * replay, buffer and overflow rules as the content flow.
     */
    private val mutableObservableFavCategoryListChannel =
            MutableSharedFlow<Pair<CategoryItem.ContentItem, String>>(0, 64, BufferOverflow.SUSPEND)
    private val observableFavCategoryListChannel: SharedFlow<Pair<CategoryItem.ContentItem, String>> =
            mutableObservableFavCategoryListChannel

    // First and last visible positions of the list, -1 while unknown
    private val recommendMyListCategoryMapList = MutableStateFlow(-1 to -1)

    // Loading flag per section id
    private val cursorKeyCategoryIdMap = HashMap<String, AtomicBoolean>()
    /**
     * Next page per MixedCategory key. An entry is missing until the first page succeeds.
     */
    private val mixedCategoryPages = HashMap<String, Int>()

    /**
     * Shared with recentViewListener through getState, and reset by refresh loads and by history
     * clearing.
     */
    private val recentViewState = ContinueReadingState()

    /**
     * Pages reading history for the ContinueReading section, 20 rows per page, unsorted and not
     * limited to the first page. isViewActive is true only while both the Recommend and Category
     * toggles are true, and its first value comes from their values when this field is built.
     */
    private val myHistoryLoader: ContinueReadingPagingSource =
            ContinueReadingPagingSource(
                    scope = viewModelScope,
                    isViewActive =
                            combine(myRecommendMyListActionResultFlow, categoryActionInProgressFlow) { isRecommendShown, isCategoryShown ->
                                isRecommendShown && isCategoryShown
                            }.stateIn(
                                    viewModelScope,
                                    SharingStarted.WhileSubscribed(5000L), // Make sure StateFlow is still active for 5s after it's not
                                    // being observed
                                    myRecommendMyListActionResultFlow.value &&
                                            categoryActionInProgressFlow.value
                            ),
                    pageType = pageType,
                    isFirstPageOnly = false,
                    pageSize = 20,
                    isSortable = false
            )

    /**
     * Fired when the saving mode or show-all-cover setting changes so the screen can rebind its
     * list.
     */
    val refreshListEvent = SingleLiveEvent<Unit>()
    /**
     * True while a top page request runs; loadTopPage sets it back to false once the response is
     * in, whatever the outcome.
     */
    val isRefreshingEvent = SingleLiveEvent<Boolean>()
    /**
     * Fires after every top page response, on success and on failure alike, before either is
     * handled.
     */
    val topPageLoadedEvent = SingleLiveEvent<Unit>()
    val openUrlWithTitleEvent = SingleLiveEvent<Pair<String, String>>()
    val openUserProfileEvent = SingleLiveEvent<String>()
    val openCategoryEvent = SingleLiveEvent<Pair<String, String?>>()
    val openSearchEvent = SingleLiveEvent<String>()
    val openWebPageEvent = SingleLiveEvent<String>()
    val openPublisherPageEvent = SingleLiveEvent<PublisherPageActivity.InitialData>()
    val openListPageEvent = SingleLiveEvent<Unit>()
    val openArticleEvent = SingleLiveEvent<Article>()
    /**
     * Pairs an article guid from a banner with the banner's open-directly flag.
     */
    val openArticleByGuidEvent = SingleLiveEvent<Pair<String, Boolean>>()
    /**
     * Pairs a chapter guid with a flag: a reading item's isUnlocked value, or a banner's
     * open-directly flag.
     */
    val openChapterEvent = SingleLiveEvent<Pair<String, Boolean>>()
    val openContinueReadingEvent = SingleLiveEvent<Unit>()
    val openRecentlyEvent = SingleLiveEvent<Unit>()
    val openYouMayAlsoLikeEvent = SingleLiveEvent<Unit>()
    val openTagEvent = SingleLiveEvent<Pair<TagData, SortBy?>>()
    val openTagCampaignEvent = SingleLiveEvent<TagCampaignActivity.InitialData>()
    val openUrlEvent = SingleLiveEvent<String>()
    val showArticleOptionEvent = SingleLiveEvent<ArticleOption>()
    val openCategoryPageEvent = SingleLiveEvent<CategoryPageRequest>()
    val openTopArticlesInCategoryEvent = SingleLiveEvent<ArticleCardItem>()
    /**
     * Anchor view and menu entries for a section's popup menu.
     */
    val eventNewAddition = SingleLiveEvent<Pair<View, List<ListPopupDialog.ListItem<Unit>>>>()
    val eventOnActiveBilling = SingleLiveEvent<Unit>()
    /**
     * Receives a section's view model after its TopWeek or ContinueReading content has been
     * emitted, or null if that section is no longer in the list.
     */
    val eventOnCurrentUserOnCommentSuccess = SingleLiveEvent<ListItem2?>()
    val openPromoteCampaignEvent = SingleLiveEvent<String>()
    private val articlePageEvent = SingleLiveEvent<ArticlePageState>()
    private val listDetailEvent = SingleLiveEvent<String?>()
    private val chatEvent = SingleLiveEvent<String>()
    private val manageCategoryEvent = SingleLiveEvent<Unit>()
    private val appendItemEvent = SingleLiveEvent<ListItem2>()
    /**
     * These accessors expose the private events read-only by reference, so the screen observes the
     * same instances this class posts to.
     */
    fun openArticlePageEvent(): SingleLiveEvent<ArticlePageState> = articlePageEvent
    fun openListDetailEvent(): SingleLiveEvent<String?> = listDetailEvent
    fun openChatEvent(): SingleLiveEvent<String> = chatEvent
    fun openManageCategoryEvent(): SingleLiveEvent<Unit> = manageCategoryEvent
    fun appendItemEvent(): SingleLiveEvent<ListItem2> = appendItemEvent

    // Reasons for loading the recent view section
    private val loadSourceRefresh = 1
    /**
     * Only refresh, scroll and resume change what loadRecentView does first. Load-more takes
     * neither branch and just binds the listener again.
     */
    private val loadSourceScroll = 2
    private val loadSourceResume = 4
    private val loadSourceLoadMore = 5

    /**
     * Receives reading history results for the Recently section. Each callback looks up the
     * Recently section in the current list and does nothing when it is absent, so results that
     * arrive after that section is gone are dropped.
     */
    private val recentViewListener = object : ContinueReadingView {
        private val state = this@HomeViewModel.recentViewState

        // Builds rows with the current title text size. The more-pages flag is true whenever any
        // history came back, so only an empty result marks the end.
        override fun onItemsLoaded(readingHistories: List<ReadingHistory>) {
            viewModelScope.launch(Dispatchers.Main.immediate) {
                val recently = itemsFlow.value.firstOrNull { it.type is CategoryItem.ContentItem.Recently }?.type
                        as? CategoryItem.ContentItem.Recently ?: return@launch
                mutableStoreInternetSavingEventChannel.emit(
                        ItemUpdate(recently, ReadingHistoryMapper.toItems(readingHistories, settingManager.titleTextSize, false, emptyMap(), viewModelScope, isSelected()), readingHistories.isNotEmpty())
                )
            }
        }

        // Hands the shared state to whoever drives the load, so paging keys and loaded items live
        // in this view model across binds.
        override fun getState(): ContinueReadingState = state

        // Emits an empty update with no more pages, which ends paging for the Recently section.
        override fun onLoadFinished() {
            viewModelScope.launch(Dispatchers.Main.immediate) {
                val recently = itemsFlow.value.firstOrNull { it.type is CategoryItem.ContentItem.Recently }?.type
                        as? CategoryItem.ContentItem.Recently ?: return@launch
                mutableStoreInternetSavingEventChannel.emit(ItemUpdate(recently, emptyList(), false))
            }
        }

        // Sends the failure as text to the Recently section's error handler; the loaded rows are
        // left as they are.
        override fun onError(failure: ApiError) {
            viewModelScope.launch(Dispatchers.Main.immediate) {
                val recently = itemsFlow.value.firstOrNull { it.type is CategoryItem.ContentItem.Recently }?.type
                        as? CategoryItem.ContentItem.Recently ?: return@launch
                mutableObservableFavCategoryListChannel.emit(recently to failure.toErrorMessage())
            }
        }
    }

    /**
     * These collectors run in viewModelScope, so they outlive onDestroyView and stop only when the
     * view model is cleared.
     */
    init {
        viewModelScope.launch {
            // Load-more requests from the base class are handled one at a time in arrival order,
            // since each onLoadMore call returns before the next value is collected.
            loadMoreRequestFlow.collect { onLoadMore(it) }
        }
        viewModelScope.launch {
            // Only pending values are handled, and only after a top page has been requested. An
            // empty map reloads everything by force; a non-empty map rebuilds just the entries
            // flagged false.
            groupListFlow.filter { it.second }.collect { (items, _) ->
                if (!isTopPageLoaded) return@collect
                if (items.isEmpty()) reloadTopPage(true) else refreshTopItems(items)
            }
        }
        viewModelScope.launch {
            // Empty lists are skipped, so clearing the campaign list leaves the shown amounts
            // alone.
            storePromotionArticlesFlow.filter { it.isNotEmpty() }.collect { updateDonateAmounts(it) }
        }
        viewModelScope.launch {
            // Only true values trigger a reload; reloadYouMayAlsoLike then sets the flow back to
            // false.
            categoryActionResultFlow.filter { it }.collect { reloadYouMayAlsoLike() }
        }
        viewModelScope.launch {
            // Reacts each time both toggles become true by checking whether the Recently section
            // should reload. The combined value starts false because the Category toggle starts
            // false.
            combine(myRecommendMyListActionResultFlow, categoryActionInProgressFlow) { isRecommendShown, isCategoryShown ->
                isRecommendShown && isCategoryShown
            }.collect { isShown -> if (isShown) loadRecentViewIfVisible() }
        }
        viewModelScope.launch(Dispatchers.Main.immediate) {
            // drop(1) skips the first value this collector receives, so only later user changes
            // mark YouMayAlsoLike for reload.
            userManager.userFlow.drop(1).collect {
                mutableCategoryActionResultFlow.value = true
            }
        }
    }

    /**
     * Finds the section whose type equals the campaign type and expects the donate item at index 0
     * of its items. It quietly does nothing if the section is missing, is not a titled horizontal
     * section, has no CampaignItem first, or the amount request fails.
     */
    private suspend fun getCampaignDonateAmount(type: CategoryItem.ContentItem.Campaign, donate: CampaignTagItem.SimpleCampaignItem) {
        val sectionViewModel = itemsFlow.value.firstOrNull { it.type == type }?.viewModel
                as? HomeRecyclerViewHorizontalWithTitleAdapterItem ?: return
        campaignManager.fetchDonateAmount(pageType, donate).onSuccess { data ->
            val donateItem = sectionViewModel.items.getOrNull(0) as? CampaignItem
            donateItem?.updateAmount(data)
        }
    }

    /**
     * True only when the YouMayAlsoLike section's position lies within the last reported visible
     * range.
     */
    private fun isYouMayAlsoLikeVisible(): Boolean {
        return isPositionVisible(getYouMayAlsoLikeSectionPosition())
    }

    /**
     * Clears the banner section first, then shows the fetched banners or the failure message, so
     * stale banners stay hidden while the request runs.
     */
    private fun loadBanner(isForceRefresh: Boolean) {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            resetBanner()
            bannerManager.getBanner(pageType, isForceRefresh)
                    .onSuccess { pair -> setBanners(BannerItemMapper.toBannerItems(pair.second)) }
                    .onFailure { message -> showBannerError(message) }
        }
    }

    /**
     * Loads the next page of a FirstPageCampaignItem, asking for the page after the one stored in
     * the item. If the stored page is 0 and ten or fewer articles arrive, every campaign section
     * with the same campaign_id is removed. For example, page 0 with 7 articles removes them, page
     * 0 with 11 emits 11 rows, and page 1 with 3 emits 3 rows.
     */
    private suspend fun loadCampaignArticleInPromote(type: CategoryItem.ContentItem.Campaign) {
        val promote = type.campaignType as? CampaignTagItem.FirstPageCampaignItem ?: return
        val currentPage = promote.page
        val isLoading = cursorKeyCategoryIdMap[type.key]
        // A null flag means loadTopItemByType never seeded this section. A failed compare-and-set
        // means a load is already running, so a duplicate request is dropped.
        if (isLoading == null || !isLoading.compareAndSet(false, true)) return
        val nextPage = currentPage + 1
        val result = storeRepository.fetchArticles(nextPage, null, isLoadMore = false)
        if (!result.isFailure()) {
            val articles = result.success!!
            if (isCampaignEnded(currentPage, articles.size)) {
                setItems(itemsFlow.value.filterNot {
                    val itemType = it.type
                    itemType is CategoryItem.ContentItem.Campaign &&
                            itemType.campaignType.campaignData.campaign_id == promote.campaignData.campaign_id
                })
            } else {
                // The more-pages flag follows whether any articles came back.
                mutableStoreInternetSavingEventChannel.emit(
                        ItemUpdate(type, articles.buildItemList(type, true), articles.isNotEmpty())
                )
            }
        } else {
            val message = result.failure!!
            mutableObservableFavCategoryListChannel.emit(type to message)
        }
        // Releases the claim so the next load-more for this section can run.
        cursorKeyCategoryIdMap[type.key]?.set(false)
    }

    /**
     * Loads an EventCampaignItem through the shared category page loader. A busy section, or a
     * source that yields no name or page, comes back as a null success and emits nothing. An
     * empty-message failure shows an empty section with no more pages instead of an error.
     */
    private suspend fun loadCampaignNovelTag(type: CategoryItem.ContentItem.Campaign) {
        val novelTag = type.campaignType as? CampaignTagItem.EventCampaignItem ?: return
        // loadCategoryPage guards this section's loading flag itself
        val result = loadCategoryPage(type, StoreSource.CampaignSource(novelTag))
        if (result.isFailure()) {
            val message = result.failure
            if (message == ArticleStoreManager.emptyMessage()) {
                mutableStoreInternetSavingEventChannel.emit(ItemUpdate(type, emptyList(), false))
            } else {
                mutableObservableFavCategoryListChannel.emit(type to (message ?: ""))
            }
        } else {
            val cacheData = result.success
            if (cacheData != null) {
                // The campaign-ended rule uses the page stored in the campaign item; ended
                // campaigns are removed from the list rather than shown empty.
                if (isCampaignEnded(novelTag.page, cacheData.articles.size)) {
                    setItems(itemsFlow.value.filterNot {
                        val itemType = it.type
                        itemType is CategoryItem.ContentItem.Campaign &&
                                itemType.campaignType.campaignData.campaign_id == novelTag.campaignData.campaign_id
                    })
                } else {
                    mutableStoreInternetSavingEventChannel.emit(
                            ItemUpdate(type, cacheData.articles.buildItemList(type, true), cacheData.articles.isNotEmpty())
                    )
                }
            }
        }
    }

    /**
     * Requests a mixed section's next page under its loading flag. A successful page stores page +
     * 1, so a stored 3 requests page 3 and leaves 4 for the next call. A null page is sent and
     * counted as 0. Failures leave the stored page alone, so a retry asks for the same page again.
     */
    private fun loadCategoryGroupPage(type: CategoryItem.ContentItem.MixedCategory) {
        val categoryGroupId = type.mixCategory.categoryId ?: return
        // The section's next page: the group's own page until a page has loaded.
        val page = mixedCategoryPages[type.key] ?: type.mixCategory.limit
        val isLoading = cursorKeyCategoryIdMap[type.key]
        // The claim is taken synchronously before the coroutine starts, so a second call made
        // before the first request runs is rejected.
        if (isLoading != null && isLoading.compareAndSet(false, true)) {
            viewModelScope.launch(Dispatchers.Main.immediate) {
                try {
                    val result = storeRepository.getCartoonMixCategoryByGroupId(
                            pageType,
                            categoryGroupId,
                            groupId = NewCacheType.POPULAR_NEW,
                            newGroupId = page ?: 0
                    )
                    if (result.isFailure()) {
                        mutableObservableFavCategoryListChannel.emit(type to result.failure.orEmptyString())
                    } else {
                        val data = result.success
                        if (data != null) {
                            val articles = data.second
                            mixedCategoryPages[type.key] = (page ?: 0) + 1
                            val items = articles.buildItemList(type, true)
                            // The more-pages flag follows whether the page produced any rows.
                            mutableStoreInternetSavingEventChannel.emit(ItemUpdate(type, items, items.isNotEmpty()))
                        }
                    }
                } finally {
                    // Released in finally, so a failed or cancelled request does not leave the
                    // section stuck as loading.
                    cursorKeyCategoryIdMap[type.key]?.set(false)
                }
            }
        }
    }

    /**
     * Wraps a cache category request under the section's loading flag. It returns a null success
     * when the section is busy or unseeded, or when the source gives no name or no page. Callers
     * treat that as nothing to show, not as an error. The finally block releases the flag on every
     * exit from the try, early returns included.
     */
    private suspend fun loadCategoryPage(
            type: CategoryItem.ContentItem,
            request: StoreSource
    ): Result<String, CategoryCacheInfo?> {
        val isLoading = cursorKeyCategoryIdMap[type.key]
        if (isLoading == null || !isLoading.compareAndSet(false, true)) {
            return Result.success(null)
        }
        try {
            val cacheKey = request.getName() ?: return Result.success(null)
            val categoryId = request.getSecondaryId()
            val subCategoryId = request.getLimit()
            val tagGroupId = request.getPrimaryId()
            val tagIds = request.getExcludedTagIds()
            val tagGroupIds = request.getTagIds()
            // Only CategorySource requests browse paid articles, and only CampaignSource requests
            // use the EDIT cache type; every other source uses POPULAR_NEW.
            val isSpecial = request is StoreSource.CategorySource
            val imageSize = ThumbnailSize.SMALL
            val cacheType = if (request is StoreSource.CampaignSource) NewCacheType.EDIT else NewCacheType.POPULAR_NEW
            val page = request.getCategoryId() ?: return Result.success(null)
            return storeRepository.getArticleCacheCategory(
                    cacheKey,
                    categoryId,
                    subCategoryId,
                    tagGroupId,
                    tagIds,
                    tagGroupIds,
                    isBrowsePaidArticle = isSpecial,
                    requestNumOfRow = imageSize,
                    cacheType = cacheType,
                    cachePage = page,
                    shouldReload = false,
                    searchKeyword = request.getEventNameFilter()
            )
        } finally {
            cursorKeyCategoryIdMap[type.key]?.set(false)
        }
    }

    /**
     * For a logged-in user, the first call starts collecting the paging view state and later
     * forced calls reload it; a call that is neither first nor forced does nothing. For any other
     * login state, the section gets an empty update with no more pages.
     */
    private suspend fun loadContinueReading(type: CategoryItem.ContentItem.ContinueReading, isForceRefresh: Boolean) {
        if (userManager.getLoginState() == LoginState.LOGGED_IN) {
            if (!isContinueReadingStarted) {
                startContinueReadingFlow(type)
            } else if (isForceRefresh) {
                myHistoryLoader.reload()
            }
            return
        }
        mutableStoreInternetSavingEventChannel.emit(ItemUpdate(type, emptyList(), false))
    }

    /**
     * Even on failure the menu banner section gets the banners carried with the failure, shown
     * with the message, which falls back to an empty string.
     */
    private fun loadMenuBanner(isForceRefresh: Boolean) {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            bannerManager.getMenuBanner(pageType, isForceRefresh)
                    .onSuccess { pair -> setMenuBanners(pair.second.toBannerItems()) }
                    .onFailure { pair -> showMenuBannerError(pair.first ?: "", pair.second.toBannerItems()) }
        }
    }

    /**
     * isTopPageLoaded is set even when loadTopPage returns at once because a load is already
     * running, and even if the load later fails.
     */
    internal fun requestTopPage(source: Int, isForceRefresh: Boolean = false) {
        loadTopPage(source, isForceRefresh)
        isTopPageLoaded = true
    }

    /**
     * Refresh resets the shared state and reloads the Recently section, and returns without
     * binding when no such section exists. Scroll or resume with items already loaded clears
     * nextKey so the next bind starts from the first page. Every path that gets this far then
     * binds recentViewListener, whose callbacks fill the section.
     */
    private fun loadRecentView(source: Int) {
        if (recentViewState.isLoading) return
        if (source == loadSourceRefresh) {
            recentViewState.reset()
            val recently = itemsFlow.value.firstOrNull { it.type is CategoryItem.ContentItem.Recently }?.type
                    as? CategoryItem.ContentItem.Recently ?: return
            reloadSection(recently)
        } else if ((source == loadSourceScroll || source == loadSourceResume) && recentViewState.items.isNotEmpty()) {
            recentViewState.nextKey = null
        }
        viewModelScope.launch(Dispatchers.Main.immediate) {
            recentViewManager.bindView(recentViewListener)
        }
    }

    /**
     * FANFIC pages ask for categories by species, CARTOON pages for all categories, and other
     * pages for the default set. The update always carries false for more pages, so the chart
     * section never pages. Afterwards the section's view model is published on
     * eventOnCurrentUserOnCommentSuccess.
     */
    private fun loadTopChart(type: CategoryItem.ContentItem.TopWeek) {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            val currentPageType = pageType
            val result = if (currentPageType !is PageType.FANFIC) {
                if (currentPageType == PageType.CARTOON) {
                    topChartManager.getAllCategories()
                } else {
                    topChartManager.getDefaultCategories()
                }
            } else {
                topChartManager.getCategoriesBySpecies((pageType as PageType.FANFIC).species)
            }
            if (result.isFailure()) {
                val error = result.failure!!
                mutableObservableFavCategoryListChannel.emit(type to getTopChartErrorMessage(error))
                return@launch
            }
            val articles = result.success!!
            val items = TopChartItemMapper.toCategoryItems(articles, pageType is PageType.FANFIC)
            mutableStoreInternetSavingEventChannel.emit(ItemUpdate(type, items, false))
            eventOnCurrentUserOnCommentSuccess.value = itemsFlow.value.firstOrNull { it.type == type }?.viewModel
        }
    }

    /**
     * Seeds a fresh, unlocked flag for each section key and starts its first load. A new flag
     * replaces any existing one, so a rebuilt section with the same key is not blocked by an older
     * load. Cache sections are seeded synchronously; the other kinds seed inside a coroutine that
     * Main.immediate runs at once when the caller is already on the main thread.
     */
    private fun loadTopItemByType(type: CategoryItem.ContentItem) {
        when (type) {
            is CategoryItem.ContentItem.CategoryCache, is CategoryItem.ContentItem.SubCategoryCache -> {
                cursorKeyCategoryIdMap[type.key] = AtomicBoolean(false)
                onLoadMore(type)
            }
            is CategoryItem.ContentItem.MixedCategory ->
                    viewModelScope.launch(Dispatchers.Main.immediate) {
                        cursorKeyCategoryIdMap[type.key] = AtomicBoolean(false)
                        loadCategoryGroupPage(type)
                    }
            is CategoryItem.ContentItem.TopWeek ->
                    viewModelScope.launch(Dispatchers.Main.immediate) {
                        cursorKeyCategoryIdMap[type.key] = AtomicBoolean(false)
                        loadTopChart(type)
                    }
            is CategoryItem.ContentItem.YouMayAlsoLike -> cursorKeyCategoryIdMap[type.key] = AtomicBoolean(false)
            is CategoryItem.ContentItem.Campaign ->
                    viewModelScope.launch(Dispatchers.Main.immediate) {
                        cursorKeyCategoryIdMap[type.key] = AtomicBoolean(false)
                        // Simple campaigns only fetch their donate amount, in a child coroutine;
                        // typed campaigns load nothing.
                        when (val campaignType = type.campaignType) {
                            is CampaignTagItem.EventCampaignItem -> loadCampaignNovelTag(type)
                            is CampaignTagItem.SimpleCampaignItem ->
                                    launch(Dispatchers.Main.immediate) { getCampaignDonateAmount(type, campaignType) }
                            is CampaignTagItem.FirstPageCampaignItem -> loadCampaignArticleInPromote(type)
                            is CampaignTagItem.CampaignTypedItem -> Unit
                        }
                    }
            is CategoryItem.ContentItem.ContinueReading ->
                    viewModelScope.launch(Dispatchers.Main.immediate) { loadContinueReading(type, true) }
            is CategoryItem.ContentItem.Recently,
            is CategoryItem.ContentItem.TopBanner,
            is CategoryItem.ContentItem.SettingCategory,
            is CategoryItem.ContentItem.MenuBanner -> Unit
        }
    }

    /**
     * isLoadingTopPage from the base class prevents overlapping loads, so a call made while one
     * runs is dropped along with its force flag. The loading flag is released before the items are
     * set. Recently loads if nothing has loaded yet or it is visible; YouMayAlsoLike loads if
     * enabled and visible.
     */
    private fun loadTopPage(source: Int, isForceRefresh: Boolean) {
        if (!isLoadingTopPage.compareAndSet(false, true)) return
        isRefreshingEvent.value = true
        viewModelScope.launch(Dispatchers.Main.immediate) {
            val result = storeRepository.getHomeTopPageItems(pageType, isForceRefresh)
            // The user's pinned tags are left out of the tag rows of the mixed sections.
            pinnedTagIds = searchArticleManager.getPinTags(pageType is PageType.FANFIC).success
                    ?.mapNotNull { it.targetId }?.toSet() ?: pinnedTagIds
            isRefreshingEvent.value = false
            // Fires before the result is looked at, so observers see it on failure too.
            topPageLoadedEvent.value = Unit
            isLoadingTopPage.set(false)
            result.onSuccess { topPage ->
                // A new top page starts every mixed section at its group's page again.
                mixedCategoryPages.clear()
                setItems(mapToHomeItems(topPage.items))
                // isRecentViewNotLoaded lets the first Recently load run whatever the scroll
                // position.
                if (isRecentViewNotLoaded() || isRecentlyVisible()) {
                    loadRecentView(source)
                }
                if (isRecommendationEnabled() && isYouMayAlsoLikeVisible()) {
                    loadYouMayAlsoLike()
                }
            }.onFailure { error -> showTopPageError(error.failure.toErrorMessage()) }
        }
    }

    /** The recommendations are asked for only while the user's settings show them. */
    private fun isRecommendationEnabled(): Boolean = myRecommendMyListActionResultFlow.value

    /** A first page of ten articles or fewer ends the campaign, as FeedViewModel judges it. */
    private fun isCampaignEnded(page: Int, size: Int): Boolean = page == 0 && size <= 10

    /**
     * Loads recommendations under the section's flag and emits them as cover items. Paging stops
     * when the page is empty or the loaded count plus the new items reaches 100. For example, 90
     * loaded plus 12 new gives 102, so there are no more pages; 50 plus 20 gives 70, so there are
     * more. An ApiFail with code 10 removes the section.
     */
    private fun loadYouMayAlsoLike() {
        val type = itemsFlow.value.firstOrNull { it.type is CategoryItem.ContentItem.YouMayAlsoLike }?.type
                as? CategoryItem.ContentItem.YouMayAlsoLike ?: return
        val isLoading = cursorKeyCategoryIdMap[type.key]
        if (isLoading != null && isLoading.compareAndSet(false, true)) {
            viewModelScope.launch(Dispatchers.Main.immediate) {
                try {
                    // The recommendation toggle is read at request time, so the request reflects
                    // the setting current when it starts.
                    val result = storeRepository.fetchArticlesForPage(pageType, isRecommendationEnabled())
                    if (result.isFailure()) {
                        cursorKeyCategoryIdMap[type.key]?.set(false)
                        val failure = result.failure!!
                        // An ApiFail with code 10 removes the section instead of showing an
                        // error.
                        if (failure is ApiError.ApiFail && failure.code == 10) {
                            removeSection(type)
                            return@launch
                        }
                        mutableObservableFavCategoryListChannel.emit(type to failure.toErrorMessage())
                        return@launch
                    }
                    val articles = result.success!!
                    val items = articles.toCoverItems(false, true, false)
                    mutableStoreInternetSavingEventChannel.emit(
                            ItemUpdate(type, items, !(items.isEmpty() || getLoadedItemCount() + items.size >= 100))
                    )
                } finally {
                    cursorKeyCategoryIdMap[type.key]?.set(false)
                }
            }
        }
    }

    /**
     * Builds one section from a top page entry, or returns null. The section key is item_id, or
     * else the entry's index as text, so entries without ids still get distinct keys. Null comes
     * back for an unknown type, missing cache data, an empty mixed entry, an unrecognised or
     * filtered campaign, or a banner row while saving mode is on. Most branches start the
     * section's first load right away.
     */
    private fun mapToHomeItem(index: Int, data: ItemsData): HomeItem? {
        val type = ItemsData.Type.fromToType(data.item_type)
        val pair: Pair<ListItem2?, CategoryItem.ContentItem?> = when (type) {
            ItemsData.Type.CACHE, ItemsData.Type.SUB_CACHE -> {
                val cacheData = data.cache_data?.let { CategoryCacheMapper.fromTopPageCache(it, pageType) }
                if (cacheData == null) {
                    null to null
                } else {
                    // is_display equal to 1 maps to -2 and any other value to -1; the same test
                    // decides whether the section starts visible.
                    val displayType = if (data.is_display == 1) -2 else -1
                    val topType: CategoryItem.ContentItem = if (type is ItemsData.Type.SUB_CACHE) {
                        CategoryItem.ContentItem.SubCategoryCache(cacheData, displayType, data.item_id ?: index.toString())
                    } else {
                        CategoryItem.ContentItem.CategoryCache(cacheData, displayType, data.item_id ?: index.toString())
                    }
                    // ContainerSizeItem takes the current lifecycleOwner, which is null before
                    // onViewCreated and after onDestroyView.
                    val itemHandler = ContainerSizeItem(this, lifecycleOwner)
                    val viewModel = HomeRecyclerViewHorizontalWithTitleAdapterItem(
                            scope = viewModelScope.createChildScope(),
                            containerListSize = itemHandler,
                            clickHandler = { onLoadMore(topType) },
                            type = topType,
                            spanCount = 1,
                            itemTitle = cacheData.name,
                            visible = ObservableBoolean(data.is_display == 1),
                            updateItemFunc = storeInternetSavingEvent,
                            handleFailFunc = observableFavCategoryListChannel
                    )
                    loadTopItemByType(topType)
                    viewModel to topType
                }
            }
            // ContinueReading sections load at once through loadTopItemByType, which forces a
            // reload if history paging already started.
            ItemsData.Type.CONTINUE_READING -> {
                val topType = CategoryItem.ContentItem.ContinueReading(data.item_id ?: index.toString())
                val itemHandler = ContainerSizeItem(this, lifecycleOwner)
                val viewModel = HomeRecyclerViewHorizontalWithTitleAdapterItem(
                        scope = viewModelScope.createChildScope(),
                        containerListSize = itemHandler,
                        clickHandler = { onLoadMore(topType) },
                        type = topType,
                        updateItemFunc = storeInternetSavingEvent,
                        handleFailFunc = observableFavCategoryListChannel
                )
                loadTopItemByType(topType)
                viewModel to topType
            }
            // Banners sent with the response are saved locally and shown right away; otherwise
            // they are fetched without force. They are set up even in saving mode, but the row is
            // only added when saving mode is off.
            ItemsData.Type.FULLPAGE_BANNER -> {
                if (!data.banner_list.isNullOrEmpty()) {
                    val banners = data.banner_list.mapToBannerList()
                    bannerManager.saveLocalBannerData(banners, BannerTypeKey.BANNER, pageType)
                    resetBanner()
                    setBanners(BannerItemMapper.toBannerItems(banners))
                } else {
                    loadBanner(false)
                }
                val bannerViewModel = bannerSectionViewModel
                (if (internetSavingMode.get()) null else bannerViewModel) to
                        CategoryItem.ContentItem.TopBanner(data.item_id ?: index.toString())
            }
            // A null list triggers a fetch, while an empty list is used as it is. The custom mini
            // banners come first, followed by the downloaded banners, and only the downloaded ones
            // are saved locally.
            ItemsData.Type.MENU_BANNER -> {
                if (data.banner_list == null) {
                    loadMenuBanner(false)
                } else {
                    val banners = data.banner_list.mapToBannerList()
                    val allBanners = bannerManager.getMiniBannerCustoms() + banners
                    bannerManager.saveLocalBannerData(banners, BannerTypeKey.MENU_BANNER, pageType)
                    resetMenuBanner()
                    setMenuBanners(allBanners.toBannerItems())
                }
                val menuBannerViewModel = menuBannerSectionViewModel
                (if (internetSavingMode.get()) null else menuBannerViewModel) to
                        CategoryItem.ContentItem.MenuBanner(data.item_id ?: index.toString())
            }
            // Pinned tags are dropped from the tag row. For example, tag ids 3, 5 and 8 with
            // pinned {5} show 3 and 8. hasArticles follows whether the mixed cache list has
            // entries.
            ItemsData.Type.MIXED_CACHE -> {
                val followedTagIds = pinnedTagIds
                val mixedCacheData = buildUserListTopPage(
                        data.mixed_cache_list,
                        data.category_group_id,
                        data.title,
                        data.category_style,
                        data.is_display == 1,
                        pageType
                )
                // The entry is skipped only when it has neither a mixed cache list nor any tags;
                // mixedCacheData is built before this check either way.
                if (data.mixed_cache_list == null && data.tag_list.isNullOrEmpty()) {
                    null to null
                } else {
                    val topType = CategoryItem.ContentItem.MixedCategory(mixedCacheData, data.item_id ?: index.toString())
                    val title = data.title
                    val hasArticles = !data.mixed_cache_list.isNullOrEmpty()
                    val tagAdapter = ItemRecyclerAdapter(this).apply {
                        setItems(
                                data.tag_list?.filter { !followedTagIds.contains(it.tag_id) }
                                        ?.fromTagData(mixedCacheData) ?: emptyList()
                        )
                    }
                    val itemHandler = ContainerSizeItem(this, lifecycleOwner)
                    val viewModel = HomeRecyclerViewHorizontalTagAndItemsViewModel(
                            title = title,
                            hasArticles = hasArticles,
                            tagAdapter = tagAdapter,
                            itemHandler = itemHandler,
                            listener = this,
                            type = topType,
                            isDisplay = data.is_display == 1,
                            coroutineScope = viewModelScope.createChildScope(),
                            pageFlow = storeInternetSavingEvent,
                            errorFlow = observableFavCategoryListChannel
                    )
                    loadTopItemByType(topType)
                    viewModel to topType
                }
            }
            // Recently is not passed to loadTopItemByType, so it has no loading flag; loadTopPage
            // and the visibility checks load it.
            ItemsData.Type.RECENTLY -> {
                val topType = CategoryItem.ContentItem.Recently(data.item_id ?: index.toString())
                val itemHandler = ContainerSizeItem(this, lifecycleOwner)
                HomeRecyclerViewHorizontalWithTitleAdapterItem(
                        scope = viewModelScope.createChildScope(),
                        containerListSize = itemHandler,
                        clickHandler = { onLoadMore(topType) },
                        type = topType,
                        spanCount = 1,
                        updateItemFunc = storeInternetSavingEvent,
                        handleFailFunc = observableFavCategoryListChannel
                ) to topType
            }
            // The chart section starts collapsed and uses the theme's feed background colour.
            ItemsData.Type.TOP_WEEK -> {
                val topType = CategoryItem.ContentItem.TopWeek(
                        pageType,
                        data.topweek_cache_data,
                        data.item_id ?: index.toString()
                )
                val itemHandler = ContainerSizeItem(this, lifecycleOwner)
                val backgroundColor = ResourceUtils.getThemeColor(com.dorvoza.readawrite.R.attr.feed_view_model_background_color)
                val viewModel = HomeRecyclerViewHorizontalWithTitleAdapterItem(
                        scope = viewModelScope.createChildScope(),
                        containerListSize = itemHandler,
                        clickHandler = { onLoadMore(topType) },
                        type = topType,
                        backgroundRes = backgroundColor,
                        isExpanded = ObservableBoolean(false),
                        updateItemFunc = storeInternetSavingEvent,
                        handleFailFunc = observableFavCategoryListChannel
                )
                loadTopItemByType(topType)
                viewModel to topType
            }
            // Built with four spans; loadTopItemByType only seeds its flag, and the first load
            // waits for visibility.
            ItemsData.Type.YOU_MAY_ALSO_LIKE -> {
                val topType = CategoryItem.ContentItem.YouMayAlsoLike(data.item_id ?: index.toString())
                val itemHandler = ContainerSizeItem(this, lifecycleOwner)
                val viewModel = HomeRecyclerViewHorizontalWithTitleAdapterItem(
                        scope = viewModelScope.createChildScope(),
                        containerListSize = itemHandler,
                        clickHandler = { onLoadMore(topType) },
                        type = topType,
                        spanCount = 4,
                        updateItemFunc = storeInternetSavingEvent,
                        handleFailFunc = observableFavCategoryListChannel
                )
                loadTopItemByType(topType)
                viewModel to topType
            }
            ItemsData.Type.CAMPAIGN -> {
                val campaignData = data.campaign_data
                val campaignType: CampaignTagItem? = if (campaignData == null) {
                    null
                } else {
                    // event_type picks the campaign kind as listed. Any other value gives no
                    // campaign type, and no section is built.
                    when (campaignData.event_type) {
                        8 -> CampaignTagItem.EventCampaignItem(campaignData)
                        7 -> CampaignTagItem.CampaignTypedItem(campaignData)
                        9 -> CampaignTagItem.SimpleCampaignItem(campaignData)
                        10 -> CampaignTagItem.FirstPageCampaignItem(campaignData)
                        else -> null
                    }
                }
                // A section is built only when the data exists, the kind is recognised and
                // CampaignFilter.isUpcoming accepts the campaign.
                if (campaignData != null && campaignType != null && CampaignFilter.isUpcoming(campaignData)) {
                    val topType = CategoryItem.ContentItem.Campaign(campaignType, data.item_id ?: index.toString())
                    val viewModel = campaignType.createChildItem(
                            topType,
                            this,
                            isFirstLoadData,
                            lifecycleOwner,
                            viewModelScope.createChildScope(),
                            storeInternetSavingEvent,
                            observableFavCategoryListChannel
                    )
                    loadTopItemByType(topType)
                    viewModel to topType
                } else {
                    null to null
                }
            }
            // An item type that fromToType does not recognise yields no section.
            null -> null to null
        }
        val viewModel = pair.first
        val topType = pair.second
        // A section is kept only when both a view model and a type were produced.
        return if (viewModel != null && topType != null) HomeItem(viewModel, topType) else null
    }

    /**
     * Maps entries in order and drops the nulls. mapToHomeItem never builds a SettingCategory, so
     * the page-type settings row is always added at the end of the mapped list.
     */
    private fun mapToHomeItems(list: List<ItemsData>): List<HomeItem> {
        val items = list.mapIndexedNotNull { index, data -> mapToHomeItem(index, data) }.toMutableList()
        if (items.none { it.type is CategoryItem.ContentItem.SettingCategory }) {
            items.add(HomeItem(PageTypeItem(pageType), CategoryItem.ContentItem.SettingCategory(pageType)))
        }
        return items
    }

    /**
     * Runs the amount requests one after another. Donates with no matching campaign section in the
     * current list are skipped.
     */
    private fun updateDonateAmounts(donates: List<CampaignTagItem.SimpleCampaignItem>) {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            donates.forEach { donate ->
                val campaign = itemsFlow.value.map { it.type }
                        .filterIsInstance<CategoryItem.ContentItem.Campaign>()
                        .firstOrNull { it.campaignType.campaignData.campaign_id == donate.campaignData.campaign_id }
                        ?: return@forEach
                getCampaignDonateAmount(campaign, donate)
            }
        }
    }

    /**
     * API failures use the shared error text, and thrown failures are formatted by CountFormatter.
     */
    private fun getTopChartErrorMessage(error: TopChartFailure): String {
        return when (error) {
            is TopChartFailure.ErrorFailure -> error.failure.toErrorMessage()
            is TopChartFailure.ThrowableFailure -> CountFormatter.formatThrowable(error.failure)
        }
    }

    /**
     * Forces a fresh top page and clears the pending group list so the collector does not handle
     * it again.
     */
    private fun reloadTopPage(isForceRefresh: Boolean) {
        requestTopPage(loadSourceRefresh, isForceRefresh)
        mutableGroupListFlow.value = emptyMap<ItemsData, Boolean>() to false
    }

    /**
     * Every entry in the map is mapped again, which also seeds flags and starts loads. Only
     * entries flagged false whose item_id matches an existing section key replace that section in
     * place. For example, {A true, B false} with B's id "12" replaces only the section keyed "12".
     * Entries without an item_id, or with no matching section, change nothing.
     */
    private fun refreshTopItems(map: Map<ItemsData, Boolean>) {
        val newItems = mapToHomeItems(map.keys.toList())
        val changedItemIds = map.filter { !it.value }.keys.mapNotNull { it.item_id }.toSet()
        val changedItems = newItems.filter { changedItemIds.contains(it.type.key) }
        val items = itemsFlow.value.toMutableList()
        for (item in changedItems) {
            val position = items.indexOfFirst { it.type.key == item.type.key }
            if (position >= 0) {
                items[position] = item
            }
        }
        setItems(items)
        mutableGroupListFlow.value = emptyMap<ItemsData, Boolean>() to false
    }

    /**
     * Reloads the section and clears the request flag; when no YouMayAlsoLike section exists it
     * returns before clearing.
     */
    private fun reloadYouMayAlsoLike() {
        val type = itemsFlow.value.firstOrNull { it.type is CategoryItem.ContentItem.YouMayAlsoLike }?.type
                as? CategoryItem.ContentItem.YouMayAlsoLike ?: return
        reloadSection(type)
        mutableCategoryActionResultFlow.value = false
    }

    /**
     * Tells the section that the row at this position changed.
     */
    private fun updateSectionItem(type: CategoryItem.ContentItem, position: Int) {
        notifySectionItemChanged(type, position)
    }

    /**
     * The collector is launched once in viewModelScope and keeps running after onDestroyView.
     * Loading and Completed states change nothing. Error and ErrorWithItems only report the
     * message, so rows already shown stay. Empty clears the section.
     */
    private fun startContinueReadingFlow(type: CategoryItem.ContentItem.ContinueReading) {
        isContinueReadingStarted = true
        myHistoryLoader.viewState.onEach { state ->
            when (state) {
                is ContinueReadingPagingSource.ViewState.Loading, is ContinueReadingPagingSource.ViewState.Completed -> Unit
                is ContinueReadingPagingSource.ViewState.Error ->
                        mutableObservableFavCategoryListChannel.emit(type to state.message)
                is ContinueReadingPagingSource.ViewState.Empty ->
                        mutableStoreInternetSavingEventChannel.emit(ItemUpdate(type, emptyList(), false))
                // Each page state holds every row loaded so far, so the section is emptied before
                // they are shown.
                is ContinueReadingPagingSource.ViewState.Refreshed -> showContinueReadingItems(type, state.items)
                is ContinueReadingPagingSource.ViewState.Loaded -> showContinueReadingItems(type, state.items)
                is ContinueReadingPagingSource.ViewState.ErrorWithItems ->
                        mutableObservableFavCategoryListChannel.emit(type to state.message)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Clears the section first, then emits only the ContinueReadingItemViewModel rows, always with
     * more pages possible, and publishes the section's view model.
     */
    private suspend fun showContinueReadingItems(type: CategoryItem.ContentItem.ContinueReading, items: List<ListItem2>) {
        resetSectionState(type)
        mutableStoreInternetSavingEventChannel.emit(
                ItemUpdate(type, items.filterIsInstance<ContinueReadingItemViewModel>(), true)
        )
        eventOnCurrentUserOnCommentSuccess.value = itemsFlow.value.firstOrNull { it.type == type }?.viewModel
    }

    /**
     * Only ArticleViewModel rows get a menu, built by the section's own view model. A paragraph
     * selection refreshes that row in the section, a reload retries the section, and a null menu
     * shows nothing.
     */
    private fun showArticleOption(itemViewModel: ListItem2, type: CategoryItem.ContentItem) {
        if (itemViewModel !is ArticleViewModel) return
        val sectionViewModel = findSectionViewModel(type)
        if (sectionViewModel != null) {
            val option = sectionViewModel.createArticleMenu(
                    itemViewModel,
                    object : ParagraphSelectListener {
                        override fun onParagraphSelected(position: Int) {
                            updateSectionItem(type, position)
                        }
                    },
                    object : ReloadListener {
                        override fun onReload() {
                            onRetry(type)
                        }
                    }
            )
            if (option != null) {
                articlePageEvent.value = option
            }
        }
    }

    /**
     * Only two action values are recognised; any other value does nothing.
     */
    private fun handleCustomAction(actionValue: String) {
        if (actionValue == "customGoToList") {
            openListPageEvent.value = Unit
        } else if (actionValue == "https://www.novelstore.example/?action=preorder_list") {
            openUrlEvent.value = actionValue
        }
    }

    /**
     * Nothing happens before the first Recently load, which loadTopPage makes, or while a load
     * runs, or while the section is off screen; otherwise it loads as a scroll, which restarts
     * from the first page when rows exist.
     */
    private fun loadRecentViewIfVisible() {
        if (isRecentViewNotLoaded()) return
        if (recentViewState.isLoading) return
        if (!isRecentlyVisible()) return
        loadRecentView(loadSourceScroll)
    }

    /**
     * A missing flag counts as busy, so a section never seeded by loadTopItemByType is not loaded
     * from here.
     */
    private fun loadYouMayAlsoLikeIfVisible() {
        val type = itemsFlow.value.firstOrNull { it.type is CategoryItem.ContentItem.YouMayAlsoLike }?.type
                as? CategoryItem.ContentItem.YouMayAlsoLike ?: return
        if (!isRecommendationEnabled()) return
        if (cursorKeyCategoryIdMap[type.key]?.get() ?: true) return
        if (!isYouMayAlsoLikeVisible()) return
        loadYouMayAlsoLike()
    }

    /**
     * Both ends of the range count as visible, and -1 at either end means no range yet. With a
     * range of 2 to 6, positions 2 and 6 are visible and 7 is not.
     */
    private fun isPositionVisible(position: Int): Boolean {
        val firstVisible = recommendMyListCategoryMapList.value.first
        val lastVisible = recommendMyListCategoryMapList.value.second
        return firstVisible != -1 && lastVisible != -1 && firstVisible <= position && position <= lastVisible
    }

    private fun isRecentlyVisible(): Boolean {
        return isPositionVisible(getRecentlySectionPosition())
    }

    /**
     * True while the shared state holds no rows, which also covers the time right after a reset.
     */
    private fun isRecentViewNotLoaded(): Boolean {
        return recentViewState.items.isEmpty()
    }

    /**
     * Favourite items open the top articles page for that item. Otherwise, on FANFIC pages the
     * request uses count, or itemId when count is null, as categoryId and firstValue as
     * categoryGroupId. Other pages send itemId as subCategoryId only, and all of them use the
     * TOP_CHART cache type.
     */
    override fun onClickTopArticlesInCategory(topArticlesInCategoryViewModel: ArticleCardItem) {
        if (topArticlesInCategoryViewModel.isFavorite == true) {
            openTopArticlesInCategoryEvent.value = topArticlesInCategoryViewModel
        } else {
            val categoryId = if (pageType is PageType.FANFIC) {
                topArticlesInCategoryViewModel.count ?: topArticlesInCategoryViewModel.itemId
            } else {
                null
            }
            val subCategoryId = if (pageType is PageType.FANFIC) null else topArticlesInCategoryViewModel.itemId
            val tagGroupId = if (pageType is PageType.FANFIC) topArticlesInCategoryViewModel.firstValue else null
            openCategoryPageEvent.value = CategoryPageRequest(
                    categoryId = categoryId,
                    subCategoryId = subCategoryId,
                    categoryGroupId = tagGroupId,
                    categoryName = topArticlesInCategoryViewModel.label ?: "",
                    pageType = pageType,
                    cacheType = NewCacheType.TOP_CHART,
                    categoryStyle = topArticlesInCategoryViewModel.categoryStyle,
                    categoryGroupType = CategoryGroupType.CategoryCache,
                    articleSpecies = (pageType as? PageType.FANFIC)?.species
            )
        }
    }

    /**
     * Only content sections matter; other CategoryItem values are ignored.
     */
    override fun onSectionAttached(type: CategoryItem) {
        val topType = type as? CategoryItem.ContentItem ?: return
        markSectionAttached(topType)
    }

    /** A section's row came on screen: the sections that load only while seen check again. */
    private fun markSectionAttached(type: CategoryItem.ContentItem) {
        when (type) {
            is CategoryItem.ContentItem.Recently -> loadRecentViewIfVisible()
            is CategoryItem.ContentItem.YouMayAlsoLike -> loadYouMayAlsoLikeIfVisible()
            else -> Unit
        }
    }

    /**
     * The screen handles billing activation when this event fires.
     */
    override fun onClickActivateBilling() {
        eventOnActiveBilling.value = Unit
    }

    /**
     * Shows the loading state before a non-forced fetch so the error view is replaced at once.
     */
    override fun onRetryMenuBanner() {
        showMenuBannerLoading()
        loadMenuBanner(false)
    }

    /**
     * Routes a load-more request to the pager for each section kind. Banner and setting rows,
     * along with simple and typed campaigns, have nothing more to load. Cache sections emit
     * nothing when their info cannot be built or loadCategoryPage returns a null success.
     */
    override fun onLoadMore(type: CategoryItem) {
        val topType = type as? CategoryItem.ContentItem ?: return
        when (topType) {
            is CategoryItem.ContentItem.Campaign ->
                    viewModelScope.launch(Dispatchers.Main.immediate) {
                        when (topType.campaignType) {
                            is CampaignTagItem.EventCampaignItem -> loadCampaignNovelTag(topType)
                            is CampaignTagItem.FirstPageCampaignItem -> loadCampaignArticleInPromote(topType)
                            else -> Unit
                        }
                    }
            is CategoryItem.ContentItem.TopBanner, is CategoryItem.ContentItem.MenuBanner, is CategoryItem.ContentItem.SettingCategory -> Unit
            is CategoryItem.ContentItem.ContinueReading -> myHistoryLoader.loadNextPage()
            is CategoryItem.ContentItem.MixedCategory -> loadCategoryGroupPage(topType)
            is CategoryItem.ContentItem.Recently -> loadRecentView(loadSourceLoadMore)
            is CategoryItem.ContentItem.TopWeek -> loadTopChart(topType)
            is CategoryItem.ContentItem.YouMayAlsoLike -> loadYouMayAlsoLike()
            is CategoryItem.ContentItem.CategoryCache, is CategoryItem.ContentItem.SubCategoryCache ->
                    viewModelScope.launch(Dispatchers.Main.immediate) {
                        val cacheData = CategoryItem.ContentItem.toCategoryInfo(topType) ?: return@launch
                        val result = loadCategoryPage(topType, StoreSource.SubGroupSource(cacheData))
                        if (result.isFailure()) {
                            mutableObservableFavCategoryListChannel.emit(topType to result.failure.orEmptyString())
                        } else {
                            val page = result.success ?: return@launch
                            mutableStoreInternetSavingEventChannel.emit(
                                    ItemUpdate(topType, page.articles.buildItemList(topType, true), page.articles.isNotEmpty())
                            )
                        }
                    }
        }
    }

    /**
     * A non-blank chapter guid wins and opens that chapter. Otherwise a non-blank article guid
     * opens the article if the item holds one, and with neither nothing opens.
     */
    override fun onClickReadingItem(item: ReadingItemViewModel) {
        val chapterGuid = item.chapterGuid
        if (chapterGuid != null && !chapterGuid.isBlank()) {
            openChapterEvent.value = chapterGuid to item.isUnlocked.value
        } else if (!item.articleGuid.isBlank()) {
            val article = item.article ?: return
            openArticleEvent.value = article
        }
    }

    /**
     * Opens the full view for a section. Cache sections open their category page only when
     * category info can be built. Mixed sections show all tags for CategoryCache groups with a
     * category id and for ChatOriginal groups, never for Translate groups. TopWeek, banner and
     * setting rows open nothing.
     */
    override fun onClickSeeAll(type: CategoryItem) {
        val topType = type as? CategoryItem.ContentItem ?: return
        when (topType) {
            is CategoryItem.ContentItem.CategoryCache, is CategoryItem.ContentItem.SubCategoryCache -> {
                val cacheData = CategoryItem.ContentItem.toCategoryInfo(topType)
                if (cacheData != null) {
                    openCategoryPageEvent.value = CategoryPageRequest(
                            categoryId = cacheData.getCategoryIdOrNull(),
                            subCategoryId = cacheData.getSubCategoryIdOrNull(),
                            categoryGroupId = cacheData.getCategoryGroupIdOrNull(),
                            categoryName = cacheData.name,
                            pageType = pageType,
                            categoryStyle = cacheData.categoryStyle,
                            categoryGroupType = CategoryGroupType.CategoryCache,
                            showAllTags = cacheData.isFanficPage(pageType),
                            articleSpecies = (pageType as? PageType.FANFIC)?.species
                    )
                }
            }
            is CategoryItem.ContentItem.MixedCategory -> {
                val groupData = topType.mixCategory
                val showTagFilter = when (groupData.groupType) {
                    CategoryGroupType.CategoryCache -> groupData.categoryId != null
                    CategoryGroupType.ChatOriginal -> true
                    CategoryGroupType.Translate -> false
                }
                openCategoryPageEvent.value = CategoryPageRequest(
                        categoryId = groupData.categoryId,
                        subCategoryId = null,
                        categoryGroupId = null,
                        categoryName = groupData.groupName,
                        pageType = pageType,
                        categoryStyle = groupData.categoryStyle,
                        categoryGroupType = groupData.groupType,
                        showAllTags = showTagFilter,
                        articleSpecies = (pageType as? PageType.FANFIC)?.species
                )
            }
            is CategoryItem.ContentItem.Campaign -> {
                when (val campaignType = topType.campaignType) {
                    is CampaignTagItem.SimpleCampaignItem, is CampaignTagItem.CampaignTypedItem -> {
                        val eventUrlPath = campaignType.campaignData.event_url_path ?: return
                        openUrlEvent.value = eventUrlPath
                    }
                    is CampaignTagItem.EventCampaignItem -> {
                        val eventNameFilter = campaignType.campaignData.event_name_filter
                        // With a name filter, the tag campaign page opens with whichever tag and
                        // group ids are set. Without one, a single tag opens sorted by edit date,
                        // with -1 for a missing id.
                        if (eventNameFilter != null && !eventNameFilter.isBlank()) {
                            val campaignName = campaignType.campaignData.campaign_name
                            openTagCampaignEvent.value = TagCampaignActivity.InitialData(
                                    listOfNotNull(campaignType.tagEventItemId),
                                    listOfNotNull(campaignType.groupEventItemId),
                                    campaignName,
                                    eventNameFilter
                            )
                        } else {
                            val tagData = TagData().apply {
                                tag_name = campaignType.tagName.orEmptyString()
                                tag_id = campaignType.tagEventItemId ?: -1
                                tag_group_id = campaignType.groupEventItemId ?: -1
                            }
                            openTagEvent.value = tagData to SortBy.EDIT_DATE
                        }
                    }
                    is CampaignTagItem.FirstPageCampaignItem ->
                            openPromoteCampaignEvent.value = campaignType.campaignData.campaign_name
                }
            }
            is CategoryItem.ContentItem.ContinueReading -> openContinueReadingEvent.value = Unit
            is CategoryItem.ContentItem.Recently -> openRecentlyEvent.value = Unit
            is CategoryItem.ContentItem.YouMayAlsoLike -> openYouMayAlsoLikeEvent.value = Unit
            is CategoryItem.ContentItem.MenuBanner,
            is CategoryItem.ContentItem.TopBanner,
            is CategoryItem.ContentItem.SettingCategory,
            is CategoryItem.ContentItem.TopWeek -> Unit
        }
    }

    /**
     * Store article rows carry their own section type. Cover rows are treated as part of the
     * YouMayAlsoLike section, the only section here whose items are cover items, and nothing
     * happens when that section is gone.
     */
    override fun onLongClickArticle(articleItemViewModel: ListItem2) {
        if (articleItemViewModel is StoreArticleItemViewModel) {
            val type = articleItemViewModel.getViewType() as? CategoryItem.ContentItem ?: return
            showArticleOption(articleItemViewModel, type)
        } else if (articleItemViewModel is ArticleCoverItem) {
            val type = itemsFlow.value.firstOrNull { it.type is CategoryItem.ContentItem.YouMayAlsoLike }?.type
                    as? CategoryItem.ContentItem.YouMayAlsoLike ?: return
            showArticleOption(articleItemViewModel, type)
        }
    }

    /**
     * Opens the chapter and passes along whether the item is unlocked.
     */
    override fun onClickContinueReading(item: ContinueReadingItemViewModel) {
        openChapterEvent.value = item.chapterGuid to item.isUnlocked.value
    }

    /**
     * Records the inclusive visible range and then checks the two sections that load only when
     * seen.
     */
    fun onVisibleRangeChanged(firstVisiblePosition: Int, lastVisiblePosition: Int) {
        recommendMyListCategoryMapList.value = firstVisiblePosition to lastVisiblePosition
        loadRecentViewIfVisible()
        loadYouMayAlsoLikeIfVisible()
    }

    /**
     * Clears the items, asks for YouMayAlsoLike to reload, and forces a fresh top page as a
     * refresh load.
     */
    fun refresh() {
        resetItems()
        reloadYouMayAlsoLike()
        requestTopPage(loadSourceRefresh, true)
    }

    /**
     * Must be paired with onDestroyView, which undoes each step here. Clearing isTopPageLoaded
     * lets the first Connected state after binding request a top page, unless something requests
     * one first.
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        isTopPageLoaded = false
        settingManager.addSavingModeChangedListener(this)
        settingManager.addOnShowAllCoverChangedListener(this)
        settingManager.addTextSizeChangedListener(this)
        networkObserverJob = viewModelScope.launch {
            // This collector lives in viewModelScope and is cancelled by onDestroyView, so each
            // onViewCreated starts it again.
            NetworkConnectivityObserver(context).observe()
                    .filter { it == NetworkState.Connected }
                    .collect { if (!isTopPageLoaded) requestTopPage(loadSourceRefresh) }
        }
        EventBusHelper.register(this)
    }

    /**
     * Banner taps always pass false for opening directly.
     */
    override fun onClickBanner(actionType: Int, actionValue: String, actionTitle: String?, bannerCampaignName: String) {
        onBannerAction(actionType, actionValue, actionTitle, bannerCampaignName, false)
    }

    /**
     * Hides the error and shows the refresh indicator before a non-forced refresh load.
     */
    override fun onRetryTopPage() {
        isRefreshingEvent.value = true
        uiState.isShowingError.set(false)
        requestTopPage(loadSourceRefresh)
    }

    /**
     * Clears the section's state and then asks for its next page, so a retry goes through the same
     * pager and loading flag as a normal load-more.
     */
    override fun onRetry(type: CategoryItem) {
        val topType = type as? CategoryItem.ContentItem ?: return
        resetSectionState(topType)
        onLoadMore(type)
    }

    /**
     * Since this is a StateFlow, a list equal to the current one does not emit again, so a
     * repeated event does not refresh the amounts.
     */
    @Subscribe
    fun onCampaignDonateAmountRefreshEvent(event: CampaignListHolder) {
        storePromotionArticlesChannel.value = event.dataList
    }

    /**
     * Works only when a Recently section exists: it resets the shared state and empties the
     * section with no more pages.
     */
    @Subscribe
    fun onClearMyHistoryEvent(event: ClearHistoryEvent) {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            val recently = itemsFlow.value.firstOrNull { it.type is CategoryItem.ContentItem.Recently }?.type
                    as? CategoryItem.ContentItem.Recently ?: return@launch
            recentViewState.reset()
            mutableStoreInternetSavingEventChannel.emit(ItemUpdate(recently, emptyList(), false))
        }
    }

    /**
     * Reloads reading history only after its paging has started; before that there is nothing to
     * refresh.
     */
    @Subscribe
    fun onCommentSuccessEvent(event: OnCurrentUserCommentSuccessEvent) {
        viewModelScope.launch {
            if (isContinueReadingStarted) {
                myHistoryLoader.reload()
            }
        }
    }

    /**
     * Marks YouMayAlsoLike for reload, since recommendations may depend on consent.
     */
    @Subscribe
    fun onCurrentUserConsentUpdated(event: ConsentUpdatedEvent) {
        mutableCategoryActionResultFlow.value = true
    }

    /**
     * Clears the sections and drops the owner, then stops the network watcher, removes the setting
     * listeners and leaves the event bus. Collectors started in init and the continue-reading
     * collector keep running in viewModelScope.
     */
    fun onDestroyView() {
        clearSections()
        lifecycleOwner = null
        networkObserverJob?.cancel()
        networkObserverJob = null
        settingManager.removeSavingModeChangedListener(this)
        settingManager.removeOnShowAllCoverChangedListener(this)
        settingManager.removeOnTextSizeChangedListener(this)
        EventBusHelper.unregister(this)
    }

    /**
     * The flag is read when sections are built, so banner rows appear or vanish only when the top
     * page is mapped again; the refresh event makes the screen rebind the rows it already has.
     */
    override fun onSavingModeChanged(isEnabled: Boolean) {
        internetSavingMode.set(isEnabled)
        refreshListEvent.value = Unit
    }

    /**
     * Only asks the screen to rebind; cover display is decided when rows are bound.
     */
    override fun onShowAllCoverChanged(isShowAllCover: Boolean) {
        refreshListEvent.value = Unit
    }

    /**
     * Passes the new size to the base class; history rows built later also read the size from
     * settingManager.
     */
    override fun onTextSizeChanged(textSize: Int) {
        setTitleTextSize(textSize)
    }

    /**
     * Acts only when the login state actually changed. It marks YouMayAlsoLike for reload and
     * posts a pending group list holding a rebuilt YouMayAlsoLike entry flagged false, under the
     * current section's key or null if there is none. refreshTopItems then swaps that section when
     * the key matches, and the post is ignored until a top page has been requested.
     */
    @Subscribe
    fun onUserModelUpdateEvent(event: UserLoginStateChangedEvent) {
        if (event.previousState != event.newState) {
            mutableCategoryActionResultFlow.value = true
            mutableGroupListFlow.value = mapOf(TopPageItemFactory.createYouMayAlsoLikeItem(
                    itemsFlow.value.firstOrNull { it.type is CategoryItem.ContentItem.YouMayAlsoLike }?.type?.key) to false) to true
        }
    }

    /**
     * Builds a one-entry menu whose title comes from a string resource; the section type is not
     * used.
     */
    override fun onClickSectionMenu(view: View, type: CategoryItem) {
        val title = ResourceUtils.getString(2131952278)
        val items = listOf(ListPopupDialog.ListItem(Unit, title))
        eventNewAddition.value = view to items
    }

    /**
     * Shows the loading state, then makes a non-forced banner fetch.
     */
    override fun onRetryBanner() {
        showBannerLoading()
        loadBanner(false)
    }

    /**
     * Only HomePageTagAdapterItem values with group data respond. The category page opens with all
     * tags shown and the tapped tag preselected.
     */
    override fun onTagClick(model: TagViewModel?) {
        if (model != null && model is HomePageTagAdapterItem) {
            val groupData = model.extraData ?: return
            openCategoryPageEvent.value = CategoryPageRequest(
                    categoryId = groupData.categoryId,
                    subCategoryId = null,
                    categoryGroupId = null,
                    categoryName = groupData.groupName,
                    pageType = pageType,
                    categoryStyle = groupData.categoryStyle,
                    categoryGroupType = groupData.groupType,
                    showAllTags = true,
                    articleSpecies = (pageType as? PageType.FANFIC)?.species,
                    tags = listOf(model.tagData)
            )
        }
    }

    /**
     * Each toggle stores the negation of isHidden in its own flow, which drives the visibility
     * condition and the recommendation loads.
     */
    override fun onRecommendSettingChanged(changeType: SectionToggle) {
        when (changeType) {
            is SectionToggle.Recommend -> mutableMyRecommendMyListActionResultFlow.value = !changeType.isHidden
            is SectionToggle.Category -> isCategoryActionInProgressFlow.value = !changeType.isHidden
        }
    }

    /**
     * actionType picks the destination as the branches show; unknown types do nothing. The
     * open-directly flag reaches only the article and chapter branches. The titled URL branch
     * needs a title, and the tag branch needs a numeric group id and uses the banner's campaign
     * name as the tag name.
     */
    override fun onBannerAction(
            actionType: Int,
            actionValue: String,
            actionTitle: String?,
            bannerCampaignName: String,
            isOpenDirectly: Boolean
    ) {
        when (actionType) {
            1 -> openArticleByGuidEvent.value = actionValue to isOpenDirectly
            // The publisher branch posts its event from a coroutine, while every other branch
            // posts synchronously.
            2 -> viewModelScope.launch {
                // A non-numeric publisher id opens nothing.
                actionValue.toIntOrNull()?.let { openPublisherPageEvent.value = PublisherPageActivity.InitialData(it) }
            }
            3 -> openChapterEvent.value = actionValue to isOpenDirectly
            4 -> {
                if (actionTitle != null) {
                    openUrlWithTitleEvent.value = actionValue to actionTitle
                } else {
                    return
                }
            }
            5 -> openCategoryEvent.value = actionValue to actionTitle
            6 -> openUserProfileEvent.value = actionValue
            7 -> {
                val tagGroupId = actionValue.toIntOrNull()
                if (tagGroupId != null) {
                    val tagData = TagData().apply {
                        tag_name = bannerCampaignName
                        tag_group_id = tagGroupId
                    }
                    openTagEvent.value = tagData to null
                }
            }
            8 -> openSearchEvent.value = actionValue
            9 -> openWebPageEvent.value = actionValue
            10 -> handleCustomAction(actionValue)
            else -> Unit
        }
    }
}
