/*
 * Runs one store home tab: it fetches each feed section from the managers and fills the
 * FeedViewModel with the results. Sections are banners, campaigns, first-page category groups, top
 * charts, shortcuts, continue reading, recently read and you-may-also-like. Items go out as
 * ItemUpdate values on itemsFlow and errors as (section, text) pairs on messageFlow. After most
 * loads, the attached view rebuilds its list from adapter.buildTitleIndex(). Per-section flags,
 * atomics and name- or id-keyed maps stop a section from being requested twice at once. The tab
 * counts as active only while resumed and selected: the first activation runs loadAll, and later
 * ones apply refresh flags that EventBus subscribers and the user flow set while the tab was
 * inactive. setSearchView attaches the view, listeners and bus registration, and onDestroyView
 * removes them.
 */
package app.store.home

import app.store.home.StoreSource.Companion.resolveCategory
import app.store.home.StoreSource.Companion.getName
import app.store.home.StoreSource.Companion.getCategoryId
import app.store.home.StoreSource.Companion.getSecondaryId
import app.store.home.StoreSource.Companion.getLimit
import app.store.home.StoreSource.Companion.getPrimaryId
import app.store.home.StoreSource.Companion.getExcludedTagIds
import app.store.home.StoreSource.Companion.getTagIds
import app.store.home.StoreSource.Companion.getEventNameFilter
import app.utils.UiHelper

import app.model3.ListItem2
import com.dorvoza.readawrite.ui.store.viewmodel.BaseArticleViewModel

import android.content.Context
import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner

import app.items.buildItemList

import app.analytics.ThumbnailSize

import app.banner.BannerItemMapper
import app.banner.toBannerItems

import app.article.cache.ArticleStoreCache
import app.article.cache.ArticleStoreManager
import app.article.cache.getArticleCacheCategory
import app.article.cache.getArticleCacheOriginalChat
import app.article.cache.getArticleFanFicSubCategoryCache
import app.article.cache.getArticleTranslateCache
import app.article.cache.getCategoryGroupByGroupId
import app.utils.Logger2
import cache.FeaturesCategoryNeedRefreshEvent
import app.callback3.LoadError

import campaign.CampaignListHolder
import campaign.CampaignRefreshEvent
import campaign.CampaignService

import app.article.CategoryGroup
import app.article.CategoryCacheInfo
import category.CategoryTypes

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.TopChartCategoryGroupFanTag
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.articles.topchart.TopChartDataSource
import com.dorvoza.readawrite.business.articles.topchart.TopChartFailure
import com.dorvoza.readawrite.business.banner.IBannerManager
import com.dorvoza.readawrite.business.comments.model.OnCurrentUserCommentSuccessEvent
import com.dorvoza.readawrite.business.myhistory.ContinueReadingPagingSource
import com.dorvoza.readawrite.business.myhistory.ContinueReadingView
import com.dorvoza.readawrite.business.myhistory.ReadingHistoryRepository
import com.dorvoza.readawrite.business.myhistory.ContinueReadingState
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.BaseUser
import com.dorvoza.readawrite.business.users.GetCategoryShortcut
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.CampaignData
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.CampaignDonateAmountData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.ui.common.HomePageTagAdapterItem
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.searchnew.SortBy
import com.dorvoza.readawrite.ui.store.searchnew.TagCampaignActivity
import com.dorvoza.readawrite.ui.store.searchnew.intent.SearchTagIntentData
import com.dorvoza.readawrite.ui.store.settingcategory.CategoryItemAdapterItem
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import com.dorvoza.readawrite.ui.store.toFanTagItems
import com.dorvoza.readawrite.ui.store.viewmodel.StoreArticleItemViewModel
import com.dorvoza.readawrite.utils.AppPreferences

import storearticle.GridArticleItem

import app.callback3.ApiError
import app.callback3.ManagerLocator

import app.ui.util.EventBus

import app.localhistory.ReadingHistory

import events.ClearHistoryEvent

import app.readinghistory.ReadingHistoryMapper

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import app.reader.detail.ParagraphSelectListener
import app.coin.ui.ReloadListener

import app.dialog.popup.ListPopupDialog

import org.greenrobot.eventbus.Subscribe

import populartag.PopularTagUpdateEvent

import app.articlelist4.ArticleDetailItem

import app.store.articlecard.ArticleCoverItem
import app.store.articlecard.toCoverItems

import app.articles.search.ISearchArticleManager
import app.articles.search.getFanTagShortcutInFanFicPageTypeSuspend
import app.articles.search.getPopularTagCategory
import app.articles.search.getPinTags
import app.articles.search.getArticleByGuid
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PinTagData

import app.binding.adapters.HomeRecyclerViewHorizontalWithTitleAdapterItem
import app.binding.adapters.HomeFanFicHorizontalAdapterItem
import app.binding.adapters.fromCategoryArticleTags
import app.binding.adapters.ItemUpdate
import app.binding.adapters.VisibilityEvent
import app.store.articlecard.toTagItems

import app.settingcategory.SettingCategoryAdapterItem
import app.settingcategory.toCategoryItems

import app.campaign.CampaignTagItem
import app.campaign.CampaignTagItem.CampaignTypedItem
import app.campaign.CampaignTagItem.EventCampaignItem
import app.campaign.CampaignTagItem.FirstPageCampaignItem
import app.campaign.CampaignTagItem.SimpleCampaignItem
import app.campaign.CategoryItem
import app.campaign.FeedViewModel

import app.article.list.ArticleCardItem
import app.article.list.ArticleItem

import topchart.callback.TopChartItemMapper

import app.store.articlecard.FanFicGridItem
import app.store.articlecard.TopChartCategoryItem

import event.ConsentUpdatedEvent
import event.UserLoginStateChangedEvent

import app.utils.ArticleListHelper
import app.utils.createChildScope
import app.utils.CountFormatter
import app.ui.resources.ResourceHelper

/**
 * Acts as tab presenter, as the adapter's item-interaction listener and as the reading-history
 * detail model. scope is the owner's coroutine scope. Both the adapter's scope and mainScope are
 * made from it with createChildScope, and the continue-reading source and history items run in
 * scope itself.
 */
class StoreHomePresenter(
    context: Context,
    private val isThisTab: Boolean,
    private val pageType: PageType,
    private val scope: CoroutineScope,
    lifecycleOwner: LifecycleOwner,
) : StoreTabView,
    app.binding.adapters.ItemInteractionListener,
    app.readinghistory.DetailModel {
    /**
     * Stays null until setSearchView and becomes null again in onDestroyView. Every UI call goes
     * through view?., so a result that arrives with no view attached updates the adapter but is
     * never shown. loadBanner, loadMenuBanner and onRefreshRequested return at once while it is
     * null.
     */
    private var view: StoreSearchView? = null

    /**
     * Blocks overlapping loadFirstPage calls. Only loadFirstPage sets it to true, and it goes back
     * to false only through isLoadingBridge. Until that happens, refreshCategory and onRefresh4
     * reset or add first-page rows but start no new request.
     */
    private var isFirstPageLoading = false
    /**
     * These four flags record that a section's fetch has finished, whether it succeeded or failed,
     * so the *IfNeeded checks and loadAll skip it afterwards. resetAllLoading and the reset
     * helpers clear them so the next visibility check fetches again.
     */
    private var isYouMayAlsoLikeLoaded = false
    private var isTopChartLoaded = false
    private var isTopChartFanTagLoaded = false
    /**
     * Set once, when startContinueReadingFlow begins collecting, and nothing here clears it. The
     * viewState collector is therefore attached only once, and later loads only call reload.
     */
    private var isContinueReadingLoaded = false

    /**
     * Each manager is looked up once at construction from ManagerLocator and is shared. The
     * presenter only calls these managers; nothing here starts or closes them.
     */
    private val bannerManager: IBannerManager = ManagerLocator.getBannerManager()
    private val cacheManager: ArticleStoreCache = ManagerLocator.getArticleRepository()
    private val settingManager: ISettingManager = ManagerLocator.getSettingManager()
    private val userManager: UserManager = ManagerLocator.getUserManager()
    private val myHistoryRepository: ReadingHistoryRepository = ManagerLocator.getMyHistoryManager().getMyHistoryRepository()
    private val searchArticleManager: ISearchArticleManager = ManagerLocator.getSearchArticleManager()
    private val topChartManager: TopChartDataSource = ManagerLocator.getTopChartManager()
    private val campaignRepository: CampaignService = ManagerLocator.getCampaignService()

    /**
     * Only its initialized flag is used here. loadAll sets it, and refreshOnVisible reads it to
     * choose between the full first load and the incremental refresh path.
     */
    private val topChartCategoryTracker = TopArticlesTrackerHolder()

    /**
     * Paging state for the recently-read row, shared by three places. recentViewListener returns
     * it from getState so the repository pages into it, loadRecentView resets it or rewinds its
     * nextKey, and onClearMyHistoryEvent removes items from it.
     */
    private val recentViewHistory = ContinueReadingState()
    /**
     * Starts from the current setting, and onSavingModeChanged keeps it in step. The adapter
     * receives this same ObservableBoolean instance, so a change reaches it without a separate
     * call.
     */
    private val isInternetSavingMode = ObservableBoolean(
        settingManager.isInternetSavingModeEnabled
    )
    /**
     * Has no replay, and its buffer of 64 lets tryEmit succeed without suspending while collectors
     * lag. Once 64 updates are waiting, tryEmit returns false and that update is lost. While
     * nothing collects, emitted values are dropped, so updates made before the adapter subscribes
     * are never delivered.
     */
    val itemsFlow = MutableSharedFlow<ItemUpdate>(extraBufferCapacity = 64)
    /**
     * Read-only view of itemsFlow, handed to the adapter and returned by getItemsFlow, so only
     * this presenter and the bridge holders can emit.
     */
    private val itemsSharedFlow: SharedFlow<ItemUpdate> = itemsFlow
    /**
     * Carries (section key, message) pairs. The adapter matches each pair to a section by its
     * CategoryItem key, so every key here must equal the key used when that section's items were
     * emitted. The buffering is the same as itemsFlow's.
     */
    val messageFlow = MutableSharedFlow<Pair<CategoryItem, String>>(extraBufferCapacity = 64)
    private val messageSharedFlow: SharedFlow<Pair<CategoryItem, String>> = messageFlow

    /**
     * The adapter owns the section list and its view models. It receives both read-only flows, the
     * saving-mode flag and this presenter as its listener, so section clicks and retries come back
     * here through the overridden callbacks.
     */
    private val adapter: FeedViewModel = FeedViewModel(
        isInternetSavingMode,
        isThisTab,
        pageType,
        this,
        scope.createChildScope(),
        lifecycleOwner,
        itemsSharedFlow,
        messageSharedFlow,
    )

    /**
     * Maps a category group name to true while a request for that name is running. Group loads,
     * translate loads and loadCategoryPage all share this map by name, so two different groups
     * with the same name block each other.
     */
    private val loadingNameMap = hashMapOf<String, Boolean>() //category name to status
    /**
     * Same guard for campaign sections, keyed by campaign_id. loadCampaignEvent sets a campaign's
     * entry to false before starting its article load, so a true left over from an earlier run
     * does not block the new one.
     */
    private val loadingCampaign = hashMapOf<Int, Boolean>() //campaign id to status
    /**
     * The three loaders take these with compareAndSet(false, true), so only the first of several
     * concurrent callers starts a fetch. Failure paths set them back to false, as do the success
     * paths that reach their end.
     */
    private val isYouMayAlsoLikeLoadingState = AtomicBoolean(false)
    private val isTopChartLoadingState = AtomicBoolean(false)
    private val isTopChartFanTagLoadingState = AtomicBoolean(false)

    /**
     * Delegates.observable calls its handler on every assignment. The handler refreshes only on a
     * real change, for example true to false when the tab is hidden. It starts as true, so at
     * first the active state depends only on isResumed.
     */
    private var isThisTabSelected: Boolean by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) refreshOnVisible()
    }
    /**
     * Starts as false, so nothing loads until the first LifeCycleChanged event with isPaused
     * false. That event flips it to true, and through refreshOnVisible it triggers the first
     * loadAll.
     */
    private var isResumed: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) refreshOnVisible()
    }

    /**
     * Mirrors isActiveTabIsState as a StateFlow for the continue-reading source and the history
     * items. The two flags above are already initialised at this point, so the initial value is
     * false && true = false. refreshOnVisible updates it on every real change.
     */
    private val thisTabSelectedState = MutableStateFlow(isActiveTabIsState)

    /**
     * Loads only a first page of 20 unsortable items for this page type, and it is given the tab's
     * active state as isViewActive. startContinueReadingFlow observes it, and onItemSelected2 asks
     * it for the next page.
     */
    private val continueReadingManager = ContinueReadingPagingSource(
        scope = scope,
        isViewActive = thisTabSelectedState.asStateFlow(),
        pageType = pageType,
        isFirstPageOnly = true,
        pageSize = 20,
        isSortable = false
    )

    /**
     * Runs the continue-reading viewState collector, and coroutineScopeBridge hands it to the page
     * callbacks.
     */
    private val mainScope = scope.createChildScope()

    /**
     * If this is set to true while the tab is active, the feature categories and both top charts
     * refresh at once. While the tab is inactive, the flag stays true until refreshOnVisible sees
     * it. refreshCategory sets it back to false, which runs this handler again with false and does
     * nothing. Setting true twice while active refreshes twice.
     */
    private var isNeedToRefreshFeatureCategory: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue && isActiveTabIsState) {
            refreshCategory()
            resetTopChartLoading()
            resetTopChartFanTagLoading()
        }
    }
    /**
     * Same pattern: refreshes at once if active, otherwise waits for refreshOnVisible.
     * refreshYouMayAlsoLike writes false back, and that write does nothing.
     */
    private var isNeedToRefreshYouMayAlsoLike: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue && isActiveTabIsState) refreshYouMayAlsoLike()
    }
    /**
     * Same pattern for the category shortcut row; refreshShortcut resets it to false.
     */
    private var isNeedToRefreshCategoryShortcut: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue && isActiveTabIsState) refreshShortcut()
    }
    /**
     * Same pattern for the campaign list; refreshCampaignEvent resets it to false after starting
     * the reload.
     */
    private var isNeedToRefreshCampaignEvent: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue && isActiveTabIsState) refreshCampaignEvent()
    }
    /**
     * A non-empty list while the tab is active starts the donation fetches at once.
     * fetchDonateAmounts then assigns an empty list, which runs this handler again and does
     * nothing. An empty list never fetches.
     */
    private var campaignDonateListNeedToRefreshEvent: List<SimpleCampaignItem> by Delegates.observable(
        emptyList()
    ) { _, _, newValue ->
        if (newValue.isNotEmpty() && isActiveTabIsState) fetchDonateAmounts(newValue)
    }

    // Reasons for loading the recent view section
    private val resetAction = 1
    /**
     * Used by scroll and visibility loads. When items are already held, loadRecentView sets
     * nextKey to null so paging starts again from the first page.
     */
    private val loadAction = 2
    /**
     * loadRecentView handles this value exactly like loadAction.
     */
    private val refreshAction = 4
    /**
     * Passed when the recently-read row asks for a retry. It matches neither branch in
     * loadRecentView, so the state keeps its items and nextKey and the listener is simply bound
     * again.
     */
    private val retryAction = 5

    /**
     * The repository reaches this object through bindView. getState returns the shared
     * recentViewHistory, so the repository's pages land in the same state that the presenter reads
     * and resets.
     */
    private val recentViewListener = object : ContinueReadingView {
        private val state = recentViewHistory

        override fun onItemsLoaded(readingHistories: List<ReadingHistory>) {
            // Builds the row's items with the current title text size. It passes the tab's active
            // StateFlow and scope, the same arguments onClearMyHistoryEvent uses.
            val articles = ReadingHistoryMapper.toItems(
                readingHistories, settingManager.getTitleTextSize(), false, emptyMap(), scope, thisTabSelectedState.asStateFlow()
            )
            // The third ItemUpdate field is !isEndReached, so it is true while more history pages
            // remain. The list is rebuilt right after so that a section which just gained items
            // appears.
            itemsFlow.tryEmit(ItemUpdate(CategoryItem.RecentlyItem, articles, !recentViewHistory.isEndReached))
            view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
        }

        override fun getState(): ContinueReadingState = state

        override fun onLoadFinished() {
            // At the end of loading, an empty list with flag false is sent for the recently-read
            // row.
            itemsFlow.tryEmit(ItemUpdate(CategoryItem.RecentlyItem, emptyList(), false))
        }

        override fun onError(failure: ApiError) {
            // A history error sends an empty message string for the row and no failure text.
            messageFlow.tryEmit(CategoryItem.RecentlyItem to "")
        }
    }

    init {
        // Dispatchers.Main.immediate runs the collector inline when the launch is already on the
        // main thread, so the first loading-state value is handled without an extra dispatch.
        scope.launch(Dispatchers.Main.immediate) {
            // The adapter raises its state when the list has no result: the view shows its empty state.
            adapter.loadingState.collect { isEmpty -> if (isEmpty) showEmptyState() }
        }

        scope.launch(Dispatchers.Main.immediate) {
            // Any later update of the user (not the one held at start) reloads you-may-also-like.
            userManager.userFlow.drop(1).collect { isNeedToRefreshYouMayAlsoLike = true }
        }
    }

    /**
     * Turns either top-chart failure kind into display text through CountFormatter. Both the
     * top-chart and the fan-tag top-chart error paths use it. The when covers both subclasses
     * without an else, so a new failure kind must be added here.
     */
    private fun getTopChartTitle(failure: TopChartFailure): String {
        return when (failure) {
            is TopChartFailure.ErrorFailure -> {
                CountFormatter.getErrorMessage(failure.failure)
            }

            is TopChartFailure.ThrowableFailure -> {
                CountFormatter.formatThrowable(failure.failure)
            }
        }
    }

    /**
     * Fetches the campaigns for this page type and hands the adapter one typed item per campaign.
     * It also starts each campaign's own article or donation load. Failures go to the campaign
     * section as a message instead.
     */
    private fun loadCampaignEvent() {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            campaignRepository.searchCampaign(pageType)
                .onSuccess { campaigns: List<CampaignData> ->
                    val campaignList = ArrayList<CampaignTagItem>()
                    campaigns.forEach {
                        // A campaign whose event_type matches none of the four cases gives null
                        // and is left out of campaignList, so it never reaches the adapter and
                        // gets no section.
                        val campaignItem: CampaignTagItem? = when (it.event_type) {
                            8 -> EventCampaignItem(it)
                            7 -> CampaignTypedItem(it)
                            9 -> SimpleCampaignItem(it)
                            10 -> FirstPageCampaignItem(it)
                            else -> null
                        }
                        if (campaignItem != null) {
                            campaignList.add(campaignItem)
                        }
                    }

                    // Each kind starts its own follow-up fetch. Event and first-page campaigns
                    // first clear their loading flag, simple campaigns fetch a donation amount,
                    // and typed campaigns need nothing more.
                    campaignList.forEach {
                        when (it) {
                            is EventCampaignItem -> {
                                loadingCampaign[it.campaignData.campaign_id] = false
                                loadCategoryPage(StoreSource.CampaignSource(it))
                            }

                            is SimpleCampaignItem -> {
                                getCampaignDonateAmount(it)
                            }

                            is FirstPageCampaignItem -> {
                                loadingCampaign[it.campaignData.campaign_id] = false
                                loadCampaignArticleInPromote(it)
                            }

                            is CampaignTypedItem -> {
                            }
                        }
                    }

                    // The full list goes to the adapter once every follow-up fetch has been
                    // started, not finished. Article and donation results that arrive later reach
                    // their sections through itemsFlow.
                    adapter.updateCampaignItems(campaignList, getItemsFlow(), getMessageFlow())
                    view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
                }
                .onFailure { message: String ->
                    adapter.addCampaignMessage(message)
                    // On failure, the message is stored on the campaign section and the list is
                    // rebuilt. The same message is then passed to updateCategoryStuff.
                    view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
                    adapter.updateCategoryStuff(message)
                }
        }
    }

    /**
     * For Fan Fic
     */
    private fun loadCategoryGroupPage(categoryGroup: CategoryGroup?) {
        // Needs both categoryId and groupName, or it does nothing. A null limit is sent as page 0,
        // so a group with limit 3 requests page 3 and one without a limit requests page 0.
        val id: Int? = categoryGroup?.categoryId
        val categoryName: String? = categoryGroup?.groupName
        val categoryPage: Int? = categoryGroup?.limit
        if (id != null && categoryName != null) {
            // A second call for the same group name while the first is still running is ignored.
            // Nothing in this method clears the entry; it stays true until something resets it
            // through loadingCategoryNamesMap.
            if (loadingNameMap[categoryName] != true) {
                loadingNameMap[categoryName] = true
                Logger2.debug("loadCategoryGroupPage name:$categoryName id:$id page:$categoryPage")
                GlobalScope.launch(Dispatchers.Main.immediate) {
                    val callback = CategoryCallback(this@StoreHomePresenter, categoryGroup, categoryName)
                    // Fan-fiction pages load the group through the subcategory cache with a
                    // one-element id list and forceUpdate. Other page types use the group-id
                    // lookup with isPaidArticle true and the page passed as newGroupId. Both calls
                    // share the same CategoryCallback.
                    if (pageType is PageType.FANFIC) {
                        cacheManager.getArticleFanFicSubCategoryCache(
                            listOf(id),
                            cacheType = NewCacheType.POPULAR_NEW,
                            cachePage = categoryPage ?: 0,
                            shouldReload = false,
                            forceUpdate = true,
                            callback = callback
                        )
                    } else {
                        cacheManager.getCategoryGroupByGroupId(
                            pageType,
                            id,
                            groupId = NewCacheType.POPULAR_NEW,
                            newGroupId = categoryPage ?: 0,
                            needReload = false,
                            isPaidArticle = true,
                            callback = callback
                        )
                    }
                }
            }
        }
    }

    /**
     * Loads the group's popular tags and removes any tag whose id is among the user's pinned tags.
     * For example, tags with ids 3, 5 and 8 and a pinned set of {5} leave 3 and 8. If the pin
     * lookup fails, its success is null, the set is empty and nothing is removed.
     */
    private fun getPopularTag(categoryGroup: CategoryGroup?) {
        if (categoryGroup == null) return
        val categoryId = categoryGroup.categoryId ?: return
        GlobalScope.launch(Dispatchers.Main.immediate) {
            searchArticleManager.getPopularTagCategory(null, categoryId, false, true)
                .onSuccess { tags: List<CategoryArticleTagAdapterItem> ->
                    val pinnedTagIds = searchArticleManager.getPinTags(pageType is PageType.FANFIC).success
                        ?.mapNotNull { tagData: PinTagData -> tagData.targetId }
                        ?.toSet()
                        ?: emptySet()
                    itemsFlow.tryEmit(
                        ItemUpdate(
                            CategoryItem.CategoryGroupItem(categoryGroup),
                            tags.filterNot { pinnedTagIds.contains(it.id) }.fromCategoryArticleTags(categoryGroup),
                            false
                        )
                    )
                    view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
                }
                .onFailure { message: String ->
                    messageFlow.tryEmit(CategoryItem.CategoryGroupItem(categoryGroup) to message)
                }
        }
    }

    /**
     * Gives the section key for a source, used for building items and for routing error messages.
     * The when covers all three StoreSource kinds without an else, so adding a kind requires a
     * case here.
     */
    private fun getCategoryItemOf(source: StoreSource): CategoryItem {
        return when (source) {
            is StoreSource.CategorySource -> CategoryItem.FanficCategoryGroupItem(source.detail, source.fanFicSubGroupCategory)
            is StoreSource.SubGroupSource -> CategoryItem.CategoryItemGroup(source.category)
            is StoreSource.CampaignSource -> CategoryItem.CampaignItem(source.campaign)
        }
    }

    /**
     * Loads one category, subgroup or event-campaign section. A campaign source is guarded by its
     * campaign id in loadingCampaign, and any other source by its name in loadingNameMap. Both the
     * name and getCategoryId must be non-null. The guard entry is cleared on both success and
     * failure.
     */
    private fun loadCategoryPage(source: StoreSource) {
        val categoryName = source.getName()
        val categoryInfo = source.resolveCategory()
        val categoryPage = source.getCategoryId()
        val campaign = (source as? StoreSource.CampaignSource)?.campaign
        val loadingStatus = if (campaign != null) {
            loadingCampaign[campaign.campaignData.campaign_id]
        } else {
            categoryName?.let { loadingNameMap[it] }
        }
        // For example, if a subgroup named "A" is already loading, loadingStatus is true and this
        // call sends no request. A source with a null category id is also skipped, and its flag is
        // left unchanged.
        if (categoryPage != null && categoryName != null && loadingStatus != true) {
            if (campaign != null) {
                loadingCampaign[campaign.campaignData.campaign_id] = true
            } else {
                loadingNameMap[categoryName] = true
            }
            GlobalScope.launch(Dispatchers.Main.immediate) {
                // The request differs by source kind. Campaign sources ask for the EDIT cache type
                // and all others for POPULAR_NEW, browseSubSegmentId is true only for
                // CategorySource, and species is sent only on fan-fiction pages.
                cacheManager.getArticleCacheCategory(
                    categoryName,
                    source.getSecondaryId(),
                    source.getLimit(),
                    source.getPrimaryId(),
                    source.getExcludedTagIds(),
                    source.getTagIds(),
                    species = (pageType as? PageType.FANFIC)?.species,
                    browseSubSegmentId = source is StoreSource.CategorySource,
                    requestNumOfRow = ThumbnailSize.SMALL,
                    cacheType = if (source is StoreSource.CampaignSource) NewCacheType.EDIT else NewCacheType.POPULAR_NEW,
                    cachePage = categoryPage,
                    shouldReload = false,
                    searchKeyword = source.getEventNameFilter()
                ).onSuccess { info: CategoryCacheInfo ->
                    val articles: List<Article> = info.articles
                    // Decides the item size: pinned category groups and every campaign or subgroup
                    // source get large items. A CategorySource with a null detail counts as not
                    // pinned.
                    val isLargeItem = when (source) {
                        is StoreSource.CategorySource -> source.detail?.isPinned ?: false
                        is StoreSource.CampaignSource, is StoreSource.SubGroupSource -> true
                    }
                    val items = articles.buildItemList(getCategoryItemOf(source), isLargeItem)
                    when (source) {
                        is StoreSource.CategorySource -> {
                            val group = source.detail
                            if (group != null) {
                                // The flag is true whenever items came back. If detail is null,
                                // nothing is emitted, but the loading flag below is still cleared.
                                itemsFlow.tryEmit(
                                    ItemUpdate(CategoryItem.FanficCategoryGroupItem(group, info), items, items.isNotEmpty())
                                )
                            }
                        }

                        is StoreSource.SubGroupSource -> {
                            val sourceInfo = source.category
                            if (sourceInfo != null) {
                                // The key is built from the returned info, while the more-flag
                                // compares the source's cachePage with info.pageCount. For
                                // example, cachePage 3 with pageCount 2 gives false, and cachePage
                                // 2 with pageCount 2 and some items gives true.
                                itemsFlow.tryEmit(
                                    ItemUpdate(
                                        CategoryItem.CategoryItemGroup(info),
                                        items,
                                        !(items.isEmpty() || sourceInfo.cachePage > info.pageCount)
                                    )
                                )
                            }
                        }

                        is StoreSource.CampaignSource -> {
                            val eventCampaign = source.campaign
                            if (eventCampaign != null) {
                                // Campaign results go to the adapter's onCampaignEvent, which
                                // receives itemsFlow, instead of being emitted here.
                                adapter.onCampaignEvent(eventCampaign, items, itemsFlow)
                            }
                        }
                    }
                    view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
                    if (campaign != null) {
                        loadingCampaign[campaign.campaignData.campaign_id] = false
                    } else {
                        loadingNameMap[categoryName] = false
                    }
                }.onFailure { message: String ->
                    if (message == ArticleStoreManager.emptyMessage()) {
                        // The empty-result message from ArticleStoreManager is shown as an empty
                        // section with flag false. For a category source, that happens only when
                        // both detail and the resolved category info are present. Every other
                        // message goes to messageFlow as the section's error.
                        when (source) {
                            is StoreSource.CategorySource -> {
                                val group = source.detail
                                if (group != null && categoryInfo != null) {
                                    itemsFlow.tryEmit(
                                        ItemUpdate(CategoryItem.FanficCategoryGroupItem(group, categoryInfo), emptyList(), false)
                                    )
                                }
                            }

                            is StoreSource.SubGroupSource -> {
                                val sourceInfo = source.category
                                if (sourceInfo != null) {
                                    itemsFlow.tryEmit(ItemUpdate(CategoryItem.CategoryItemGroup(sourceInfo), emptyList(), false))
                                }
                            }

                            is StoreSource.CampaignSource -> {
                                val eventCampaign = source.campaign
                                if (eventCampaign != null) {
                                    adapter.onCampaignEvent(eventCampaign, emptyList(), itemsFlow)
                                }
                            }
                        }
                    } else {
                        messageFlow.tryEmit(getCategoryItemOf(source) to message)
                    }
                    // The guard is cleared here as well, so a failed section can be requested
                    // again through onItemSelected2.
                    if (campaign != null) {
                        loadingCampaign[campaign.campaignData.campaign_id] = false
                    } else {
                        loadingNameMap[categoryName] = false
                    }
                }
            }
        }
    }

    /**
     * For shortcut
     */
    private fun loadShortcut() {
        // Only the ORIGINAL page and fan-fiction pages have a shortcut row; every other page type
        // loads nothing here.
        if (pageType == PageType.ORIGINAL) {
            loadShortcutOriginal()
        } else if (pageType is PageType.FANFIC) {
            loadShortcutFanFic()
        }
    }

    /**
     * Signed-out users get an empty continue-reading section and no fetch. The first signed-in
     * call attaches the collector. Later calls reload only when ignoreResumeState is true, as in
     * onRefreshRequested; onRefresh, which passes false, does not reload.
     */
    private fun loadContinueReading(ignoreResumeState: Boolean) {
        if (userManager.getLoginState() != LoginState.LOGGED_IN) {
            itemsFlow.tryEmit(ItemUpdate(CategoryItem.ResourceItem, emptyList(), false))
            return
        }

        if (!isContinueReadingLoaded) {
            startContinueReadingFlow()
        } else if (ignoreResumeState) {
            continueReadingManager.reload()
        }
    }

    /**
     * Every state except Completed updates the ResourceItem section and usually scrolls the view
     * to it. Loaded and ErrorWithItems send their items with flag false, and Refreshed sends them
     * with true. Empty and Error clear the section through refreshPageItem, and error states also
     * send their message.
     */
    private fun startContinueReadingFlow() {
        isContinueReadingLoaded = true
        continueReadingManager.viewState.onEach { state ->
            when (state) {
                is ContinueReadingPagingSource.ViewState.Completed -> {
                }

                is ContinueReadingPagingSource.ViewState.Empty -> {
                    adapter.refreshPageItem()
                    view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
                    view?.showItem(adapter.findViewModelOf(CategoryItem.ResourceItem))
                }

                is ContinueReadingPagingSource.ViewState.Error -> {
                    adapter.refreshPageItem()
                    messageFlow.tryEmit(CategoryItem.ResourceItem to state.message)
                    adapter.updateCategoryStuff(state.message)
                    view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
                    view?.showItem(adapter.findViewModelOf(CategoryItem.ResourceItem))
                }

                is ContinueReadingPagingSource.ViewState.Loading -> {
                    itemsFlow.tryEmit(ItemUpdate(CategoryItem.ResourceItem, emptyList(), false))
                    view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
                    view?.showItem(adapter.findViewModelOf(CategoryItem.ResourceItem))
                }

                is ContinueReadingPagingSource.ViewState.Loaded -> {
                    // Only GridArticleItem entries reach the section; items of any other type in
                    // state.items are dropped.
                    itemsFlow.tryEmit(
                        ItemUpdate(
                            CategoryItem.ResourceItem,
                            state.items.filterIsInstance<GridArticleItem>(),
                            false
                        )
                    )
                    view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
                    view?.showItem(adapter.findViewModelOf(CategoryItem.ResourceItem))
                }

                is ContinueReadingPagingSource.ViewState.Refreshed -> {
                    itemsFlow.tryEmit(
                        ItemUpdate(
                            CategoryItem.ResourceItem,
                            state.items.filterIsInstance<GridArticleItem>(),
                            true
                        )
                    )
                    view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
                    view?.showItem(adapter.findViewModelOf(CategoryItem.ResourceItem))
                }

                is ContinueReadingPagingSource.ViewState.ErrorWithItems -> {
                    itemsFlow.tryEmit(
                        ItemUpdate(
                            CategoryItem.ResourceItem,
                            state.items.filterIsInstance<GridArticleItem>(),
                            false
                        )
                    )
                    messageFlow.tryEmit(CategoryItem.ResourceItem to state.message)
                    adapter.updateCategoryStuff(state.message)
                    view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
                    view?.showItem(adapter.findViewModelOf(CategoryItem.ResourceItem))
                }
            }
        }.launchIn(mainScope)
    }

    /**
     * Sets the guard before launching, so a second call made before isLoadingBridge(false) returns
     * at once. FirstPageCallback receives the results. Fan-fiction pages reload their species'
     * subcategory cache, and other types call refreshPage with ignoreResumeState.
     */
    private fun loadFirstPage(ignoreResumeState: Boolean) {
        if (isFirstPageLoading) return

        isFirstPageLoading = true

        GlobalScope.launch(Dispatchers.Main.immediate) {
            val callback = FirstPageCallback(this@StoreHomePresenter)
            if (pageType is PageType.FANFIC) {
                cacheManager.getArticleFanFicSubCategoryCache(
                    species = pageType.species,
                    shouldReload = ignoreResumeState,
                    forceUpdate = true,
                    callback = callback
                )
            } else {
                cacheManager.refreshPage(pageType, ignoreResumeState, callback)
            }
        }
    }

    /**
     * Needs an attached view. On success the banners in it.second start in the adapter. On
     * failure, it.first (empty text when null) is stored together with any banners in it.second,
     * and only the message is passed to updateCategoryStuff.
     */
    private fun loadMenuBanner(ignoreResumeState: Boolean) {
        if (view == null) return
        GlobalScope.launch(Dispatchers.Main.immediate) {
            bannerManager.getMenuBanner(pageType, ignoreResumeState)
                .onSuccess {
                    adapter.startBanners(it.second.toBannerItems())
                    view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
                }.onFailure {
                    adapter.updateBannerMessage(it.first ?: "", it.second.toBannerItems())
                    view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
                    adapter.updateCategoryStuff(it.first)
                }
        }
    }

    /**
     * For Charity and Translater
     */
    private fun loadOriginalChatGroupList(categoryGroup: CategoryGroup?) {
        // Only groupName is required here; a null limit becomes page 0. The request always reloads
        // (shouldReload true) without forceUpdate, and DetailsCallbackO handles the result under
        // the same name-based guard as the other group loads.
        val name: String? = categoryGroup?.groupName
        val page: Int? = categoryGroup?.limit
        if (name != null) {
            if (loadingNameMap[name] != true) {
                loadingNameMap[name] = true
                Logger2.debug("loadCategoryGroupPage name:$name page:$page")
                GlobalScope.launch(Dispatchers.Main.immediate) {
                    cacheManager.getArticleCacheOriginalChat(
                        null,
                        requestNumOfRow = ThumbnailSize.SMALL,
                        cacheType = NewCacheType.POPULAR_NEW,
                        cachePage = page ?: 0,
                        shouldReload = true,
                        forceUpdate = false,
                        callback = DetailsCallbackO(this@StoreHomePresenter, categoryGroup, name)
                    )
                }
            }
        }
    }

    /**
     * This is the full load of every section. The banner and menu banner return early when no view
     * is attached. The top chart and the you-may-also-like section load only if their rows are
     * visible right now, and onListScrolled picks them up on later scrolls. reloadFrom is one
     * of the action codes below and decides how the recent-view history is reset.
     */
    private fun loadAll(ignoreResumeState: Boolean = false, reloadFrom: Int) {
        loadBanner(ignoreResumeState)
        loadCampaignEvent()
        loadMenuBanner(ignoreResumeState)
        loadFirstPage(ignoreResumeState)
        loadTopChartIfNeeded()
        loadTopChartFanTagIfNeeded()
        // ignoreResumeState decides whether an existing continue-reading collector reloads. Every
        // other loader in this sequence decides for itself whether to fetch.
        loadContinueReading(ignoreResumeState)
        loadShortcut()

        // The recently-read row loads when items are already held or when its row can be shown
        // now. With reloadFrom set to resetAction, its state and row are cleared first.
        if (hasRecentView || isRecentViewVisible) {
            loadRecentView(reloadFrom)
        }

        if (!isYouMayAlsoLikeLoadedState && isYouMayAlsoLikeVisible) {
            loadYouMayAlsoLike()
        }

        // Marks the first full load as done, so refreshOnVisible takes the incremental path on
        // later activations. The loads started above may still be running at this point.
        topChartCategoryTracker.setInitialized(true)
    }

    /**
     * Acts only on BaseArticleViewModel items inside a horizontal titled section. The section
     * builds a menu whose paragraph choice switches the section's index and whose reload
     * re-requests that section. When the section is missing or the menu is null, nothing is shown.
     */
    private fun onArticleItemClicked(item: ListItem2, type: CategoryItem) {
        if (item !is BaseArticleViewModel) return
        val section = adapter.findViewModelOf(type) as? HomeRecyclerViewHorizontalWithTitleAdapterItem
        if (section != null) {
            val menu = section.createArticleMenu(item, object : ParagraphSelectListener {
                override fun onParagraphSelected(index: Int) {
                    this@StoreHomePresenter.onSectionIndexSelected(type, index)
                }
            }, object : ReloadListener {
                override fun onReload() {
                    this@StoreHomePresenter.reloadSection(type)
                }
            })
            if (menu != null) {
                view?.showFilter(menu)
            }
        }
    }

    /**
     * Returns at once while the state is loading. resetAction clears both the state and the
     * adapter row. loadAction and refreshAction rewind paging only when items exist, and
     * retryAction leaves the state alone. Every path that passes the loading check ends by binding
     * the listener to the repository in scope.
     */
    private fun loadRecentView(reloadFrom: Int) {
        if (recentViewHistory.isLoading) return
        if (reloadFrom == resetAction) {
            recentViewHistory.reset()
            adapter.refreshHistoryItem()
        } else if ((reloadFrom == loadAction || reloadFrom == refreshAction) && recentViewHistory.items.isNotEmpty()) {
            recentViewHistory.nextKey = null
        }
        scope.launch {
            myHistoryRepository.bindView(recentViewListener)
        }
    }

    /**
     * Only two fixed action strings do anything: "customGoToList" reloads the view's data, and the
     * other value is passed to showToast. Any other custom action is ignored.
     */
    private fun handleCustomAction(action: String) {
        if (action == "customGoToList") {
            view?.reloadData()
        } else if (action == "https://www.bookstore.example/?action=preorder_list") {
            view?.showToast(action)
        }
    }

    /**
     * Used only for the first scroll-driven load: once items exist, refreshes go through loadAll
     * or refreshOnVisible instead.
     */
    private fun loadRecentViewIfNeeded() {
        if (hasRecentView) return
        if (recentViewHistory.isLoading) return
        if (!isRecentViewVisible) return
        loadRecentView(loadAction)
    }

    /**
     * The shortcut key is FlagItem(true) on fan-fiction pages, which are the only callers, and the
     * failure text also goes to updateCategoryStuff. This method does not rebuild the list, so the
     * adapter must add the section from its own collector.
     */
    private fun loadShortcutFanFic() {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val result = searchArticleManager.getFanTagShortcutInFanFicPageTypeSuspend()
            if (result.isFailure()) {
                val message = result.failure!!
                messageFlow.tryEmit(CategoryItem.FlagItem(pageType is PageType.FANFIC) to message)
                adapter.updateCategoryStuff(message)
                return@launch
            }
            itemsFlow.tryEmit(
                ItemUpdate(
                    CategoryItem.FlagItem(pageType is PageType.FANFIC),
                    result.success!!.toFanTagItems(),
                    false
                )
            )
        }
    }

    /**
     * Each shortcut error kind becomes one message: EmptyError and NetworkError use fixed string
     * resources, and MessageError uses its own text. On the ORIGINAL page the key is
     * FlagItem(false), the same key onAddClicked reads.
     */
    private fun loadShortcutOriginal() {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val result = userManager.getOriginalShortcutSetting(null, false)
            if (result.isFailure()) {
                val error = result.failure!!
                val message = when (error) {
                    is GetCategoryShortcut.CategoryShortcutError.EmptyError -> {
                        UiHelper.getString(R.string.store_shortcut_visibility_empty_folder)
                    }

                    is GetCategoryShortcut.CategoryShortcutError.MessageError -> {
                        error.message
                    }

                    is GetCategoryShortcut.CategoryShortcutError.NetworkError -> {
                        UiHelper.getString(R.string.store_shortcut_visibility_prompt)
                    }
                }
                messageFlow.tryEmit(CategoryItem.FlagItem(pageType is PageType.FANFIC) to message!!)
                adapter.updateCategoryStuff(message)
                return@launch
            }
            itemsFlow.tryEmit(
                ItemUpdate(
                    CategoryItem.FlagItem(pageType is PageType.FANFIC),
                    result.success!!.toCategoryItems(),
                    false
                )
            )
        }
    }

    /**
     * The compareAndSet lets only one fetch run at a time. The source depends on the page type:
     * fan-fiction pages ask by species, CARTOON asks for all categories and every other type asks
     * for the defaults. A failure still sets the loaded flag, so scrolling does not retry; only
     * onItemSelected2 calls this again directly.
     */
    private fun loadTopChart() {
        if (!isTopChartLoadingState.compareAndSet(false, true)) return
        scope.launch {
            val result = if (pageType is PageType.FANFIC) {
                topChartManager.getCategoriesBySpecies(pageType.species)
            } else if (pageType == PageType.CARTOON) {
                topChartManager.getAllCategories()
            } else {
                topChartManager.getDefaultCategories()
            }

            if (result.isFailure()) {
                isTopChartLoadingState.set(false)
                isTopChartLoaded = true
                val failure = result.failure!!
                messageFlow.tryEmit(CategoryItem.PageTypeItem(pageType) to getTopChartTitle(failure))
                adapter.updateCategoryStuff(getTopChartTitle(failure))
                return@launch
            }

            val categories = result.success!!
            val items = TopChartItemMapper.toCategoryItems(categories, pageType is PageType.FANFIC)
            itemsFlow.tryEmit(ItemUpdate(CategoryItem.PageTypeItem(pageType), items, false))
            view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
            view?.showItem(adapter.findViewModelOf(CategoryItem.PageTypeItem(pageType)))
            isTopChartLoadingState.set(false)
            isTopChartLoaded = true
        }
    }

    /**
     * Does nothing outside fan-fiction pages. Success and failure handling follow loadTopChart,
     * except that the result goes to the FooterItem section.
     */
    private fun loadTopChartFanTag() {
        if (pageType is PageType.FANFIC) {
            if (!isTopChartFanTagLoadingState.compareAndSet(false, true)) return
            scope.launch {
                val result = topChartManager.getFanTagCategoryGroup(pageType.species)
                if (result.isFailure()) {
                    isTopChartFanTagLoadingState.set(false)
                    isTopChartFanTagLoaded = true
                    val failure = result.failure!!
                    messageFlow.tryEmit(CategoryItem.FooterItem to getTopChartTitle(failure))
                    adapter.updateCategoryStuff(getTopChartTitle(failure))
                    return@launch
                }

                val fanTag: TopChartCategoryGroupFanTag = result.success!!
                val items = TopChartItemMapper.toFanTagCategoryItems(fanTag)
                itemsFlow.tryEmit(ItemUpdate(CategoryItem.FooterItem, items, false))
                view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
                view?.showItem(adapter.findViewModelOf(CategoryItem.FooterItem))
                isTopChartFanTagLoadingState.set(false)
                isTopChartFanTagLoaded = true
            }
        }
    }

    /**
     * Three checks come before loading: already loaded, already loading, and whether the row can
     * be shown now. If the row is off screen, nothing happens, and onListScrolled or refreshList
     * asks again later.
     */
    private fun loadTopChartIfNeeded() {
        if (isTopChartLoaded) return
        if (isTopChartLoadingState.get()) return
        // The key is built from pageType, so it matches the PageTypeItem used when the chart's
        // items are emitted.
        if (!isSectionVisible(CategoryItem.PageTypeItem(pageType))) return
        loadTopChart()
    }

    private fun loadTopChartFanTagIfNeeded() {
        if (isTopChartFanTagLoaded) return
        if (isTopChartFanTagLoadingState.get()) return
        if (!isSectionVisible(CategoryItem.FooterItem)) return
        loadTopChartFanTag()
    }

    /**
     * Same gating for you-may-also-like. Visibility is measured at the adapter's section-header
     * index.
     */
    private fun loadYouMayAlsoLikeIfNeeded() {
        if (isYouMayAlsoLikeLoadedState) return
        if (isYouMayAlsoLikeLoadingState.get()) return
        if (!isYouMayAlsoLikeVisible) return
        loadYouMayAlsoLike()
    }

    /**
     * Loads a translate group. A null categoryId selects TRANSLATEOTHER and any id selects
     * ORIGINAL, so a group with id 12 asks for ORIGINAL and one without an id for TRANSLATEOTHER.
     * It always asks for BEST_SELLER and uses the same name guard and callback as the other group
     * loads.
     */
    private fun loadTranslateList(categoryGroup: CategoryGroup?) {
        val category: String? = categoryGroup?.groupName
        val categoryId: Int? = categoryGroup?.categoryId
        val categoryPage: Int? = categoryGroup?.limit
        if (category != null) {
            if (loadingNameMap[category] != true) {
                loadingNameMap[category] = true
                Logger2.debug("loadCategoryGroupPage name:$category id:$categoryId page:$categoryPage")
                GlobalScope.launch(Dispatchers.Main.immediate) {
                    val type = if (categoryId == null) {
                        PageType.TRANSLATEOTHER
                    } else {
                        PageType.ORIGINAL
                    }

                    cacheManager.getArticleTranslateCache(
                        categoryId,
                        type,
                        requestNumOfRow = ThumbnailSize.SMALL,
                        cacheType = NewCacheType.BEST_SELLER,
                        cachePage = categoryPage ?: 0,
                        shouldReload = true,
                        forceUpdate = false,
                        callback = DetailsCallbackO(this@StoreHomePresenter, categoryGroup, category)
                    )
                }
            }
        }
    }

    /**
     * Fetches the page's articles for you-may-also-like. An ApiFail with code 10 hides the
     * section, and any other failure shows its formatted message. On success the flag is true only
     * if there are covers. Both outcomes mark the section loaded.
     */
    private fun loadYouMayAlsoLike() {
        if (!isYouMayAlsoLikeLoadingState.compareAndSet(false, true)) return
        scope.launch {
            val result = cacheManager.fetchArticlesForPage(pageType, adapter.isFanfic)
            // If the view is gone when the result arrives, the coroutine ends here; neither the
            // loading flag nor the loaded flag is reset on this path.
            if (view == null) return@launch
            if (result.isFailure()) {
                isYouMayAlsoLikeLoadingState.set(false)
                isYouMayAlsoLikeLoaded = true
                val failure = result.failure!!
                if (failure is ApiError.ApiFail && failure.code == 10) {
                    adapter.hideYouMayAlsoLike()
                } else {
                    messageFlow.tryEmit(CategoryItem.YouMayAlsoLikeItem to CountFormatter.getErrorMessage(failure))
                    adapter.updateCategoryStuff(CountFormatter.getErrorMessage(failure))
                }
                return@launch
            }

            val articles = result.success!!.toCoverItems(false, true, false)
            itemsFlow.tryEmit(ItemUpdate(CategoryItem.YouMayAlsoLikeItem, articles, articles.isNotEmpty()))
            view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
            isYouMayAlsoLikeLoadingState.set(false)
            isYouMayAlsoLikeLoaded = true
        }
    }

    /**
     * First pushes the active state to the adapter and to the StateFlow, then does work only when
     * the tab is active. The first activation runs loadAll. Later ones either refresh the feature
     * categories or clear the cached page before the lazy top-chart checks. They then apply the
     * pending you-may-also-like, shortcut, campaign and donation refreshes and reload visible
     * rows.
     */
    private fun refreshOnVisible() {
        adapter.setCategoryVisible(isActiveTabIsState)
        thisTabSelectedState.value = isActiveTabIsState
        if (isActiveTabIsState) {
            if (!topChartCategoryTracker.isInitialized()) {
                loadAll(reloadFrom = loadAction)
            } else {
                if (isNeedToRefreshFeatureCategory) {
                    refreshCategory()
                    resetTopChartLoading()
                    resetTopChartFanTagLoading()
                } else {
                    if (pageType is PageType.FANFIC) {
                        // When no category refresh is pending, a fan-fiction page with a species
                        // resets that species in the cache, and any other page deletes its cached
                        // page. A fan-fiction page whose species is null skips this.
                        pageType.species?.let { cacheManager.resetSpecies(it) }
                    } else {
                        cacheManager.deletePage(pageType)
                    }
                    loadTopChartIfNeeded()
                    loadTopChartFanTagIfNeeded()
                }

                if (isNeedToRefreshYouMayAlsoLike) {
                    refreshYouMayAlsoLike()
                }

                if (isNeedToRefreshCategoryShortcut) {
                    refreshShortcut()
                }

                if (isNeedToRefreshCampaignEvent) {
                    refreshCampaignEvent()
                } else {
                    // Without a pending campaign refresh, the repository decides through
                    // refreshIfStale; without pending donation campaigns, it is asked through
                    // notifyExpiredDonations.
                    campaignRepository.refreshIfStale(pageType)
                }

                if (campaignDonateListNeedToRefreshEvent.isNotEmpty()) {
                    fetchDonateAmounts(campaignDonateListNeedToRefreshEvent)
                } else {
                    campaignRepository.notifyExpiredDonations(pageType)
                }

                if (hasRecentView || isRecentViewVisible) {
                    loadRecentView(loadAction)
                }
                if (!isYouMayAlsoLikeLoadedState && isYouMayAlsoLikeVisible) {
                    loadYouMayAlsoLike()
                }
            }
        }
    }

    /**
     * Starts one donation fetch for each campaign, then clears the pending list. The clear runs
     * the observer again with an empty list, which does nothing.
     */
    private fun fetchDonateAmounts(campaigns: List<SimpleCampaignItem>) {
        campaigns.forEach {
            getCampaignDonateAmount(it)
        }
        campaignDonateListNeedToRefreshEvent = emptyList()
    }

    /**
     * Clears the adapter's campaigns before loading again, so results from the new request fill an
     * empty list. The pending flag is cleared afterwards, and that write does nothing.
     */
    private fun refreshCampaignEvent() {
        adapter.resetCampaignItems()
        loadCampaignEvent()
        isNeedToRefreshCampaignEvent = false
    }

    /**
     * Clears the adapter's category groups and requests the first page without forcing a reload.
     * If a first-page request is still running, loadFirstPage returns at once.
     */
    private fun refreshCategory() {
        Logger2.debug("refresh category ${pageType.key}")
        adapter.resetCategoryGroups()
        loadFirstPage(false)
        isNeedToRefreshFeatureCategory = false
    }

    private fun refreshShortcut() {
        loadShortcut()
        isNeedToRefreshCategoryShortcut = false
    }

    /**
     * Clears both top-chart flags and then loads, but only if the row can be shown now; otherwise
     * the next scroll or visibility check loads it.
     */
    private fun resetTopChartLoading() {
        isTopChartLoaded = false
        isTopChartLoadingState.set(false)
        loadTopChartIfNeeded()
    }

    private fun resetTopChartFanTagLoading() {
        isTopChartFanTagLoaded = false
        isTopChartFanTagLoadingState.set(false)
        loadTopChartFanTagIfNeeded()
    }

    /**
     * A section missing from the list has a negative index and counts as not visible. It is also
     * not visible while no view is attached or while the view reports that it cannot show that
     * index.
     */
    private fun isSectionVisible(type: CategoryItem): Boolean {
        val index = adapter.indexOfItemInList(type)
        if (index >= 0) {
            val currentView = view
            if (currentView != null && currentView.canShowItem(index)) {
                return true
            }
        }
        return false
    }

    /**
     * On success, the donation amount reaches the section through a CampaignItem key that carries
     * the amount, with an empty item list. A failure has no handler, so the section stays as it
     * was.
     */
    private fun getCampaignDonateAmount(campaignItem: SimpleCampaignItem) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            campaignRepository.fetchDonateAmount(pageType, campaignItem)
                .onSuccess { donateAmountData: CampaignDonateAmountData ->
                    itemsFlow.tryEmit(
                        ItemUpdate(
                            CategoryItem.CampaignItem(campaignItem, donateAmountData),
                            emptyList(),
                            false
                        )
                    )
                }
        }
    }

    /**
     * Both parts are needed: a resumed but hidden tab, or a selected but paused one, is inactive
     * and skips refreshOnVisible's loading.
     */
    private val isActiveTabIsState: Boolean
        get() = isResumed && isThisTabSelected

    private val isYouMayAlsoLikeLoadedState: Boolean
        get() = isYouMayAlsoLikeLoaded

    private val hasRecentView: Boolean
        get() = recentViewHistory.items.isNotEmpty()

    /**
     * Measured at the adapter's indexOfQuestionItem position. With no view attached, the row
     * counts as not visible.
     */
    private val isRecentViewVisible: Boolean
        get() {
            val position = adapter.indexOfQuestionItem()
            return view?.canShowItem(position) == true
        }

    private val isYouMayAlsoLikeVisible: Boolean
        get() {
            val position = adapter.indexOfSectionHeader()
            return view?.canShowItem(position) == true
        }

    /**
     * Clears the loaded and loading state of the three lazily loaded sections. Continue reading,
     * the first page and the name or campaign maps are left as they are.
     */
    private fun resetAllLoading() {
        isTopChartLoaded = false
        isTopChartLoadingState.set(false)
        isTopChartFanTagLoaded = false
        isTopChartFanTagLoadingState.set(false)
        isYouMayAlsoLikeLoaded = false
        isYouMayAlsoLikeLoadingState.set(false)
    }

    /**
     * Needs an attached view. On success the adapter gets mapped banner items; on failure, the
     * message goes to both the category error display and updateCategoryStuff.
     */
    private fun loadBanner(ignoreResumeState: Boolean) {
        if (view == null) return
        GlobalScope.launch(Dispatchers.Main.immediate) {
            bannerManager.getBanner(pageType, ignoreResumeState)
                .onSuccess {
                    val banners = BannerItemMapper.toBannerItems(it.second)
                    adapter.setBannerItems(banners)
                    view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
                }.onFailure { message: String ->
                    adapter.showCategoryErrorMessage(message)
                    adapter.updateCategoryStuff(message)
                }
        }
    }

    /**
     * Clears the section and its loaded flags without fetching anything. The next visibility
     * check, either in refreshOnVisible or in onListScrolled, starts the new load.
     */
    private fun refreshYouMayAlsoLike() {
        adapter.refreshHeaderItem()
        // Writing false here runs the observer with false, which does nothing, so clearing the
        // flag cannot start another refresh.
        isNeedToRefreshYouMayAlsoLike = false
        isYouMayAlsoLikeLoaded = false
        isYouMayAlsoLikeLoadingState.set(false)
    }

    /**
     * The guard is checked inside the coroutine rather than before launching. The request asks for
     * item.page + 1, so a campaign at page 0 requests page 1. A null success gives an empty list,
     * which still goes through onCampaignEvent.
     */
    private fun loadCampaignArticleInPromote(item: FirstPageCampaignItem) {
        scope.launch {
            if (loadingCampaign[item.campaignData.campaign_id] == true) return@launch
            loadingCampaign[item.campaignData.campaign_id] = true
            val page = item.page + 1
            val result = cacheManager.fetchArticles(page, null, isLoadMore = false)
            if (result.isFailure()) {
                val message = result.failure!!
                messageFlow.tryEmit(CategoryItem.CampaignItem(item) to message)
                loadingCampaign[item.campaignData.campaign_id] = false
                return@launch
            }
            val articles: List<Article>? = result.success
            val items = articles?.buildItemList(CategoryItem.CampaignItem(item), true) ?: emptyList()
            adapter.onCampaignEvent(item, items, itemsFlow)
            view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
            loadingCampaign[item.campaignData.campaign_id] = false
        }
    }

    fun getMessageFlow(): SharedFlow<Pair<CategoryItem, String>> = messageSharedFlow

    /**
     * A card marked favourite goes to the view's long-click handler. Otherwise the card opens a
     * TOP_CHART category page. On fan-fiction pages the first id is count, or itemId when count is
     * null, and firstValue becomes the subcategory. On other pages itemId is passed as the second
     * id. For example, a fan-fiction card with count null and itemId 7 opens (7, null,
     * firstValue).
     */
    override fun onArticleClick(topArticlesInCategoryViewModel: ArticleCardItem) {
        if (topArticlesInCategoryViewModel.isFavorite == true) {
            view?.onArticleLongClick(topArticlesInCategoryViewModel)
        } else {
            view?.apply {
                val chatId: Int? = if (pageType is PageType.FANFIC) {
                    topArticlesInCategoryViewModel.count ?: topArticlesInCategoryViewModel.itemId
                } else null

                val originalId: Int? = if (pageType is PageType.FANFIC) {
                    null
                } else {
                    topArticlesInCategoryViewModel.itemId
                }

                val subCategoryId: Int? = if (pageType is PageType.FANFIC) {
                    topArticlesInCategoryViewModel.firstValue
                } else {
                    null
                }

                openCategory(
                    chatId,
                    originalId,
                    subCategoryId,
                    topArticlesInCategoryViewModel.label ?: "",
                    pageType,
                    NewCacheType.TOP_CHART,
                    topArticlesInCategoryViewModel.categoryStyle,
                    CategoryGroupType.CategoryCache,
                    fanFicSpecies = (pageType as? PageType.FANFIC)?.species
                )
            }
        }
    }

    /**
     * Opens the category with id in the second argument position, the original-tag style and
     * isShowAll false. Species is passed only on fan-fiction pages.
     */
    override fun showError(id: Int, categoryName: String) {
        view?.openCategory(
            null,
            id,
            null,
            categoryName,
            pageType,
            categoryTagStyle = CategoryTagStyle.TagOriginal,
            categoryGroupType = CategoryGroupType.CategoryCache,
            isShowAll = false,
            fanFicSpecies = (pageType as? PageType.FANFIC)?.species
        )
    }

    fun getPageType() = pageType

    /**
     * Only CategoryGroupItem sections respond: their tagGroupVisible flag is flipped, and a
     * missing section does nothing.
     */
    override fun onExpandToggle(type: CategoryItem) {
        ArticleListHelper.runIf(type is CategoryItem.CategoryGroupItem) {
            val section = adapter.findViewModelOf(type) as HomeFanFicHorizontalAdapterItem?
            section?.tagGroupVisible?.let { it.set(!it.get()) }
        }
    }

    /**
     * On non-fan-fiction pages, shows the CategoryItemAdapterItem entries of the FlagItem(false)
     * shortcut section. Fan-fiction pages, a missing section or an empty list all pass an empty
     * list to showItems.
     */
    override fun onAddClicked() {
        val items = if (pageType !is PageType.FANFIC) {
            (adapter.findViewModelOf(CategoryItem.FlagItem(false)) as SettingCategoryAdapterItem?)?.itemList?.get()
        } else {
            null
        }
        val list = items?.filterIsInstance<CategoryItemAdapterItem>() ?: emptyList()
        view?.showItems(list)
    }

    /**
     * Clears the adapter's banners before reloading the menu banner without ignoreResumeState.
     */
    override fun showBlockDialog() {
        adapter.resetBanners()
        loadMenuBanner(false)
    }

    /**
     * Sends a section's load or retry to its loader. reloadSection calls it after
     * adapter.retryItem. ResourceItem asks for the next continue-reading page and RecentlyItem
     * retries with retryAction. PageTypeItem and FooterItem call the top-chart loaders directly,
     * past their loaded flags.
     */
    override fun onItemSelected2(type: CategoryItem) {
        if (type == CategoryItem.BannerItem) {
            loadBanner(false)
        } else if (type is CategoryItem.CampaignItem) {
            val campaign = type.category
            if (campaign is EventCampaignItem) {
                loadCategoryPage(StoreSource.CampaignSource(campaign))
            } else if (campaign is FirstPageCampaignItem) {
                loadCampaignArticleInPromote(campaign)
            }
        } else if (type is CategoryItem.ResourceItem) {
            continueReadingManager.loadNextPage()
        } else if (type == CategoryItem.YouMayAlsoLikeItem) {
            loadYouMayAlsoLike()
        } else if (type == CategoryItem.RecentlyItem) {
            loadRecentView(retryAction)
        } else if (type is CategoryItem.PageTypeItem) {
            loadTopChart()
        } else if (type is CategoryItem.FooterItem) {
            loadTopChartFanTag()
        } else if (type is CategoryItem.FlagItem) {
            loadShortcut()
        } else if (type is CategoryItem.CategoryGroupItem) {
            // A null group type is treated like CategoryCache. The when lists every
            // CategoryGroupType handled here, so a new type needs a branch.
            when (type.categoryGroup?.groupType) {
                null, CategoryGroupType.CategoryCache -> {
                    loadCategoryGroupPage(type.categoryGroup)
                }

                CategoryGroupType.ChatOriginal -> {
                    loadOriginalChatGroupList(type.categoryGroup)
                }

                CategoryGroupType.Translate -> {
                    loadTranslateList(type.categoryGroup)
                }
            }
        } else if (type is CategoryItem.FanficCategoryGroupItem) {
            loadCategoryPage(StoreSource.CategorySource(type.categoryGroup, type.subGroupCategory))
        } else if (type is CategoryItem.CategoryItemGroup) {
            loadCategoryPage(StoreSource.SubGroupSource(type.categoryInfo))
        }
    }

    /**
     * Only category groups with a non-null group respond: the section is cleared first, then its
     * popular tags are fetched again.
     */
    override fun onPopularTagRefresh(type: CategoryItem) {
        if (type is CategoryItem.CategoryGroupItem) {
            val group = type.categoryGroup
            if (group != null) {
                adapter.refreshCategoryItem(group)
                getPopularTag(group)
            }
        }
    }

    override fun onFanTagClick(item: ArticleItem) {
        view?.goToTagWithSort(item.tagName.orEmpty(), item.tagData?.tag_id, item.tagData?.tag_group_id)
    }

    fun getItemsFlow(): SharedFlow<ItemUpdate> = itemsSharedFlow

    /**
     * A non-blank articleKey opens the search result. Otherwise a non-blank articleGuid opens the
     * article itself, as long as a view is attached. When both are blank, nothing happens.
     */
    override fun onResultReceived(item: ArticleDetailItem) {
        val linkGuid = item.articleKey
        if (linkGuid != null && !linkGuid.isBlank()) {
            view?.showSearchResult(linkGuid, item.isClickedState.value)
        } else if (!item.articleGuid.isBlank()) {
            val currentView = view
            if (currentView != null) {
                val article = item.article
                currentView.showArticle(article, item.isClickedState.value)
            }
        }
    }

    /**
     * Handles a section's header or "see all" action. The first four types map to a single view
     * call, and the group, subgroup and campaign types open their own pages.
     */
    override fun onItemSelected(type: CategoryItem) {
        if (type is CategoryItem.ResourceItem) {
            view?.hideLoading()
        } else if (type == CategoryItem.YouMayAlsoLikeItem) {
            view?.hideKeyboard()
        } else if (type == CategoryItem.WriteListItem) {
            view?.reloadData()
        } else if (type == CategoryItem.RecentlyItem) {
            view?.showEmpty()
        } else if (type is CategoryItem.CategoryGroupItem) {
            val categoryGroup = type.categoryGroup
            if (categoryGroup != null) {
                view?.apply {
                    // isShowAll is always true on fan-fiction pages. Elsewhere it depends on
                    // groupType: CategoryCache is true only with a categoryId, ChatOriginal is
                    // true and Translate is false.
                    val isShowAll = if (pageType !is PageType.FANFIC) {
                        when (categoryGroup.groupType) {
                            CategoryGroupType.CategoryCache -> categoryGroup.categoryId != null
                            CategoryGroupType.ChatOriginal -> true
                            CategoryGroupType.Translate -> false
                        }
                    } else {
                        true
                    }
                    openCategory(
                        categoryGroup.categoryId,
                        null,
                        null,
                        categoryGroup.groupName,
                        pageType,
                        NewCacheType.POPULAR_NEW,
                        categoryGroup.categoryStyle,
                        categoryGroup.groupType,
                        isShowAll,
                        (pageType as? PageType.FANFIC)?.species
                    )
                }
            }
        } else if (type is CategoryItem.FanficCategoryGroupItem) {
            val categoryGroup = type.categoryGroup
            if (categoryGroup != null) {
                view?.apply {
                    // The subcategory id is passed only when subGroupCategory is a
                    // SubCategoryInfo, and its name is used as the page title instead of the
                    // group's name.
                    openCategory(
                        categoryGroup.categoryId,
                        null,
                        (type.subGroupCategory as? CategoryCacheInfo.SubCategoryInfo)?.subCategoryId,
                        type.subGroupCategory.name,
                        pageType,
                        categoryTagStyle = categoryGroup.categoryStyle,
                        categoryGroupType = categoryGroup.groupType,
                        isShowAll = false,
                        fanFicSpecies = (pageType as? PageType.FANFIC)?.species
                    )
                }
            }
        } else if (type is CategoryItem.CategoryItemGroup) {
            val categoryInfo = type.categoryInfo
            if (categoryInfo != null) {
                view?.apply {
                    // The same id goes to a different argument position by page type: the second
                    // position on non-fan-fiction pages and the third (subcategory) position on
                    // fan-fiction pages.
                    openCategory(
                        null,
                        if (pageType is PageType.FANFIC) null else categoryInfo.id,
                        if (pageType is PageType.FANFIC) categoryInfo.id else null,
                        categoryInfo.name,
                        pageType,
                        categoryTagStyle = categoryInfo.categoryStyle,
                        categoryGroupType = CategoryGroupType.CategoryCache,
                        fanFicSpecies = (pageType as? PageType.FANFIC)?.species
                    )
                }
            }
        } else if (type is CategoryItem.CampaignItem) {
            val campaignItem = type.category
            if (campaignItem != null) {
                // Simple and typed campaigns pass their event_url_path to showToast and do nothing
                // without one. An event campaign with a non-blank name filter opens the tag
                // campaign screen, and one without a filter opens tag search sorted by EDIT_DATE.
                // A first-page campaign shows its name as the title.
                when (campaignItem) {
                    is SimpleCampaignItem, is CampaignTypedItem -> {
                        val currentView = view
                        if (currentView != null) {
                            val eventUrlPath = campaignItem.campaignData.event_url_path ?: return
                            currentView.showToast(eventUrlPath)
                        }
                    }

                    is EventCampaignItem -> {
                        val filter = campaignItem.campaignData.event_name_filter
                        if (filter != null && !filter.isBlank()) {
                            val campaignTitle = campaignItem.campaignData.campaign_name
                            // listOfNotNull drops a missing tag or group id, so a campaign without
                            // a tag id sends an empty tag list.
                            val campaignData = TagCampaignActivity.InitialData(
                                listOfNotNull(campaignItem.tagEventItemId),
                                listOfNotNull(campaignItem.groupEventItemId),
                                campaignTitle,
                                filter
                            )
                            view?.openTagCampaign(campaignData)
                        } else {
                            view?.goToTagWithSort(
                                campaignItem.tagName ?: "",
                                campaignItem.tagEventItemId,
                                campaignItem.groupEventItemId,
                                SortBy.EDIT_DATE
                            )
                        }
                    }

                    is FirstPageCampaignItem -> {
                        view?.showTitle(campaignItem.campaignData.campaign_name)
                    }
                }
            }
        }
    }

    /**
     * Its parameter is the show-only-my-pin choice for fan tags; non-fan-fiction pages ignore it.
     * The preference is stored before the shortcut reload, so the reload sees the new value.
     */
    override fun setSavingModeEnabled(isShowOnlyMyPin: Boolean) {
        if (pageType !is PageType.FANFIC) return
        AppPreferences.setShowOnlyMyPinFantag(isShowOnlyMyPin)
        loadShortcutFanFic()
    }

    /**
     * Store article view models use their own view type as the section key. Cover items are always
     * treated as you-may-also-like cards, and any other item is ignored.
     */
    override fun onItemClicked(articleItemViewModel: ListItem2) {
        if (articleItemViewModel is StoreArticleItemViewModel) {
            onArticleItemClicked(articleItemViewModel, articleItemViewModel.getViewType())
        } else if (articleItemViewModel is ArticleCoverItem) {
            onArticleItemClicked(articleItemViewModel, CategoryItem.YouMayAlsoLikeItem)
        }
    }

    /**
     * Attaches the view, hands it the adapter and registers for the three setting changes and for
     * EventBus. onDestroyView removes each of these.
     */
    override fun setSearchView(view: StoreSearchView) {
        this.view = view
        view.showCampaign(adapter)
        settingManager.addSavingModeChangedListener(this)
        settingManager.addOnShowAllCoverChangedListener(this)
        settingManager.addTextSizeChangedListener(this)
        EventBus.register(this)
    }

    /**
     * newCategoryId takes precedence over categoryId. The HIT category page opens with isShowAll
     * true and the card's tagData as the only selected tag, or none when tagData is null.
     */
    override fun onFanTagMoreClick(item: ArticleItem) {
        view?.openCategory(
            item.newCategoryId ?: item.categoryId,
            null,
            null,
            item.label.orEmpty(),
            pageType,
            NewCacheType.HIT,
            item.categoryStyle,
            CategoryGroupType.CategoryCache,
            true,
            (pageType as? PageType.FANFIC)?.species,
            listOfNotNull(item.tagData)
        )
    }

    /**
     * In fan-tag mode it only changes loading or empty state, based on whether a pinned fan tag
     * exists. Otherwise it casts every entry of the item list to CategoryItemAdapterItem and
     * passes them to the view.
     */
    override fun showCategory(viewModel: SettingCategoryAdapterItem) {
        if (viewModel.isFanTagMode) {
            if (viewModel.hasMyPinFanTag()) {
                view?.setLoading(searchArticleManager.isLoggedIn())
            } else {
                view?.hideEmptyState()
            }
        } else {
            val items = viewModel.itemList.get()
            val list: List<CategoryItemAdapterItem> = items?.map { it as CategoryItemAdapterItem } ?: emptyList()
            view?.showItems(list)
        }
    }

    override fun onCategoryClick(topArticlesInCategoryGroupViewModel: TopChartCategoryItem) {
        view?.onCategorySelected(topArticlesInCategoryGroupViewModel)
    }

    /** The recently-read row's cards (their binding's listener): a tap opens the article. */
    override fun onClick(item: app.articlelist4.MyHistoryAdapterItem) {
        view?.onTagSelected(item.articleGuid, false)
    }

    override fun onLongClick(item: app.articlelist4.MyHistoryAdapterItem): Boolean = false

    override fun isItemSelectable(item: app.articlelist4.MyHistoryAdapterItem): Boolean = false

    override fun onItemAdded(item: app.articlelist4.MyHistoryAdapterItem) {}

    override fun onItemUpdated(item: app.articlelist4.MyHistoryAdapterItem) {}

    override fun onItemRemoved(item: app.articlelist4.MyHistoryAdapterItem) {}

    override fun onGridItemClick(item: GridArticleItem) {
        view?.showSearchResult(item.chapterGuid.orEmpty(), item.isClickedState.value)
    }

    /**
     * Rechecks only the two top-chart sections, using the same visibility gates as a scroll.
     */
    override fun refreshList() {
        loadTopChartIfNeeded()
        loadTopChartFanTagIfNeeded()
    }

    override fun onTagSelected(tagId: Int, tagName: String, tagGroupId: Int?) {
        // tag_group_id is set only when tagGroupId is non-null, so the TagData keeps its default
        // group id otherwise.
        val tagData = TagData().apply {
            tag_id = tagId
            tag_name = tagName
            tagGroupId?.apply {
                tag_group_id = tagGroupId
            }
        }
        view?.apply {
            onSearchTagSelected(
                SearchTagIntentData(tagGroupId, tagName, tagId, tagData)
            )
        }
    }

    /** A cover card's tag (its binding hands it the presenter as its listener): the tag search; a fan-fiction section's tag: its category page. */
    override fun onTagSelected(tag: com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel) =
        if (tag is HomePageTagAdapterItem) onHomeTagSelected(tag) else onTagSelected(tag.id, tag.name, tag.tagData.tag_group_id)

    /**
     * Only campaign sections respond: a placeholder shows while the whole campaign list loads
     * again.
     */
    override fun onReloadRequested(type: CategoryItem) {
        if (type is CategoryItem.CampaignItem) {
            adapter.addCampaignPlaceholder()
            view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
            loadCampaignEvent()
        }
    }

    /**
     * A full pull-to-refresh: clears all sections and lazy flags, then runs loadAll with
     * ignoreResumeState true and resetAction. Unlike onRefresh, this also reloads an existing
     * continue-reading collector, and it does nothing without a view.
     */
    fun onRefreshRequested() {
        if (view == null) return
        adapter.refreshAllItems()
        refreshYouMayAlsoLike()
        resetAllLoading()
        loadAll(true, resetAction)
    }

    /**
     * Both ids come from the same field. Fan-fiction pages open HIT unless
     * CategoryTypes.isBl(categoryId) is true; those categories, and every other page type, open
     * POPULAR_NEW.
     */
    override fun onGroupClick(topChartFanFicGroupViewModel: FanFicGridItem) {
        val categoryId = topChartFanFicGroupViewModel.id
        val fanFicId = topChartFanFicGroupViewModel.id
        view?.apply {
            openCategory(
                fanFicId ?: categoryId,
                null,
                null,
                topChartFanFicGroupViewModel.name ?: "",
                pageType,
                if (pageType is PageType.FANFIC && !CategoryTypes.isBl(categoryId)) {
                    NewCacheType.HIT
                } else {
                    NewCacheType.POPULAR_NEW
                },
                CategoryTagStyle.TagFanFic,
                CategoryGroupType.CategoryCache,
                true,
                (pageType as? PageType.FANFIC)?.species,
                null
            )
        }
    }

    /**
     * Adds the adapter's first-page placeholder row and shows it before requesting the first page
     * again. While an earlier first-page request still holds the guard, only the row is added.
     */
    override fun onRefresh4() {
        adapter.addBooleanCategoryItem()
        view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList())
        loadFirstPage(false)
    }

    /** The first page's tap-to-retry row (its binding calls the presenter's retry). */
    override fun retry() = onRefresh4()

    /**
     * Banners opened from the list always pass ignoreResumeState false to openBannerDetail.
     */
    override fun openBannerLink(
        actionType: Int,
        actionValue: String,
        targetUrl: String?,
        bannerCampaignName: String?
    ) {
        openBannerDetail(
            actionType,
            actionValue,
            targetUrl,
            bannerCampaignName,
            false
        )
    }

    /**
     * Each closable section maps to its own adapter clear call. The banner section clears the
     * whole category list, not only the banners.
     */
    override fun onCloseSection(type: CategoryItem) {
        if (type == CategoryItem.BannerItem) {
            adapter.resetCategoryList()
        } else if (type is CategoryItem.ResourceItem) {
            adapter.refreshPageItem()
        } else if (type == CategoryItem.WriteListItem) {
            adapter.refreshAdItem()
        } else if (type == CategoryItem.YouMayAlsoLikeItem) {
            adapter.refreshHeaderItem()
        } else if (type is CategoryItem.CategoryItemGroup) {
            adapter.refreshSubCategory(type.categoryInfo)
        } else if (type is CategoryItem.PageTypeItem) {
            adapter.refreshNewItem()
        } else if (type is CategoryItem.FooterItem) {
            adapter.refreshFanficItem()
        } else if (type == CategoryItem.RecentlyItem) {
            adapter.refreshHistoryItem()
        } else if (type is CategoryItem.CategoryGroupItem) {
            adapter.refreshCategoryItem(type.categoryGroup)
        } else if (type is CategoryItem.FanficCategoryGroupItem) {
            adapter.refreshSubCategoryItem(type.categoryGroup, type.subGroupCategory)
        } else if (type == CategoryItem.FooterItem) {
            adapter.refreshFanficItem()
        }
    }

    /**
     * Empties the view's list before clearing the adapter and the lazy flags. It then runs loadAll
     * with ignoreResumeState false, so an existing continue-reading collector is not reloaded.
     */
    override fun onRefresh() {
        view?.updateAdapterItems(emptyList())
        adapter.refreshAllItems()
        resetAllLoading()
        loadAll(reloadFrom = resetAction)
    }

    /**
     * Lets the adapter reset the section to its retry state first; onItemSelected2 then starts
     * that section's loader.
     */
    override fun reloadSection(type: CategoryItem) {
        adapter.retryItem(type)
        onItemSelected2(type)
    }

    /**
     * Each check is a cheap flag and visibility test, so calling this on every scroll starts at
     * most the sections that have just become visible and are not yet loaded.
     */
    fun onListScrolled() {
        loadRecentViewIfNeeded()
        loadYouMayAlsoLikeIfNeeded()
        loadTopChartIfNeeded()
        loadTopChartFanTagIfNeeded()
    }

    @Subscribe
    fun onCampaignDonateAmountRefreshEvent(event: CampaignListHolder) {
        // Assigning the list goes through the observer, which fetches donations at once when the
        // tab is active and the list is non-empty.
        campaignDonateListNeedToRefreshEvent = event.dataList
    }

    @Subscribe
    fun onCampaignRefreshEvent(event: CampaignRefreshEvent) {
        // Marks the campaign list for reload; the observer reloads at once when the tab is active,
        // otherwise refreshOnVisible does it later.
        isNeedToRefreshCampaignEvent = true
    }

    /**
     * A partial clear removes the event's article ids. The rebuilt list is pushed straight to the
     * adapter, whether or not the tab is active.
     */
    @Subscribe
    fun onClearMyHistoryEvent(event: ClearHistoryEvent) {
        if (event.isClearAll) {
            recentViewHistory.reset()
        } else {
            val guids = event.articleIds
            for (guid in guids) {
                recentViewHistory.removeItem(guid)
            }
        }

        val articles = ReadingHistoryMapper.toItems(
            recentViewHistory.items.toMutableList(),
            settingManager.getTitleTextSize(),
            false,
            emptyMap(),
            scope,
            thisTabSelectedState.asStateFlow()
        )
        // updateArticleHistory receives the rebuilt items together with the more-pages flag,
        // !isEndReached.
        adapter.updateArticleHistory(articles, !recentViewHistory.isEndReached)
        val items = adapter.buildTitleIndex().toMutableList()
        view?.updateAdapterItems(items)
    }

    @Subscribe
    fun onCommentSuccessEvent(event: OnCurrentUserCommentSuccessEvent) {
        // Only ratings of 4 or more on an article that the feed currently contains mark
        // you-may-also-like for refresh.
        if (event.rating < 4) return
        ArticleListHelper.runIf(adapter.containsArticle(event.articleGuid)) {
            isNeedToRefreshYouMayAlsoLike = true
        }
    }

    @Subscribe
    fun onCurrentUserConsentUpdated(event: ConsentUpdatedEvent) {
        // A consent change always marks you-may-also-like for refresh; the observer applies it at
        // once only when the tab is active.
        isNeedToRefreshYouMayAlsoLike = true
    }

    private var filter: CategoryItem? = null

    /**
     * Stores the filter and reloads that section through reloadSection; a null filter only clears
     * the stored value.
     */
    override fun setFilter(filter: CategoryItem?) {
        this.filter = filter
        filter?.let { reloadSection(it) }
    }

    override fun onDestroy() {
        // Cancels the presenter's scope, which stops every coroutine launched in it, such as the
        // top-chart and you-may-also-like loads.
        scope.cancel()
    }

    override fun onDestroyView() {
        // Cancelling the scope's context stops its running jobs before the view is dropped. The
        // adapter's items are then recycled, and the setting listeners and bus registration made
        // in setSearchView are removed.
        scope.coroutineContext.cancel()
        this.view = null
        adapter.recycleItems()
        settingManager.removeSavingModeChangedListener(this)
        settingManager.removeOnShowAllCoverChangedListener(this)
        settingManager.removeOnTextSizeChangedListener(this)
        EventBus.unregister(this)
    }

    @Subscribe
    fun onFeaturesCategoryNeedRefreshEvent(event: FeaturesCategoryNeedRefreshEvent) {
        val eventPageType = event.pageType
        // Fan-fiction pages match only an event for a fan-fiction page with the same species.
        // Other pages need an equal page type. For example, an event for one species does not mark
        // another species' tab.
        val isSelectSamePage = if (pageType is PageType.FANFIC) {
            eventPageType is PageType.FANFIC && eventPageType.species == pageType.species
        } else {
            eventPageType == pageType
        }

        // Only a matching event marks the feature categories for refresh; the observer then
        // reloads at once if the tab is active.
        if (isSelectSamePage) isNeedToRefreshFeatureCategory = true
    }

    override fun onSavingModeChanged(newValue: Boolean) {
        // The shared flag changes first, so the forced list update that follows sees the new
        // saving mode.
        isInternetSavingMode.set(newValue)
        view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList(), true)
    }

    override fun onShowAllCoverChanged(newValue: Boolean) {
        view?.updateAdapterItems(adapter.buildTitleIndex().toMutableList(), true)
    }

    override fun onTextSizeChanged(newValue: Int) {
        // Passes the new text size to the adapter as one batch action instead of rebuilding the
        // list.
        adapter.dispatchBatchAction(newValue)
    }

    @Subscribe
    fun onUserModelUpdateEvent(event: UserLoginStateChangedEvent) {
        // Only a real login-state change marks you-may-also-like, the feature categories and the
        // shortcuts for refresh. Each assignment runs its own observer, so an active tab refreshes
        // all three at once.
        if (event.previousState != event.newState) {
            isNeedToRefreshYouMayAlsoLike = true
            isNeedToRefreshFeatureCategory = true
            isNeedToRefreshCategoryShortcut = true
        }
    }

    override fun showEmptyState() {
        view?.showEmptyState()
    }

    @Subscribe
    fun popularTagUpdate(event: PopularTagUpdateEvent) {
        // Only fan-fiction pages reload their fan-tag shortcuts when popular tags change.
        if (pageType !is PageType.FANFIC) return
        loadShortcutFanFic()
    }

    override fun onItemLongPressed(view: View, type: CategoryItem) {
        // Builds a one-entry popup whose title is an empty string and whose label comes from a
        // string resource id. The section type is not used.
        val title = String()
        val label = UiHelper.getString(2131952278)
        val options = listOf(ListPopupDialog.ListItem(title, label))
        this.view?.showMenu(view, options)
    }

    override fun attachView(view: View, item: CategoryItem) = onItemLongPressed(view, item)

    override fun bindItem(item: CategoryItem) = reloadSection(item)

    override fun refreshBanners() {
        adapter.resetCategoryList()
        loadBanner(false)
    }

    override fun onHomeTagSelected(tagViewModel: TagViewModel?) {
        if (tagViewModel != null && tagViewModel is HomePageTagAdapterItem) {
            // Only HomePageTagAdapterItem tags that carry a category group in extraData open
            // anything: the group's page opens with isShowAll true and this tag preselected.
            val categoryGroup = tagViewModel.extraData ?: return
            view?.apply {
                openCategory(
                    categoryGroup.categoryId,
                    null,
                    null,
                    categoryGroup.groupName,
                    pageType,
                    categoryTagStyle = categoryGroup.categoryStyle,
                    categoryGroupType = categoryGroup.groupType,
                    isShowAll = true,
                    fanFicSpecies = (pageType as? PageType.FANFIC)?.species,
                    selectedTags = listOf(tagViewModel.tagData)
                )
            }
        }
    }

    fun onSectionIndexSelected(type: CategoryItem, index: Int) {
        // Forwards the section index chosen in an article menu to the adapter for that section.
        adapter.onSectionChanged(type, index)
    }

    override fun onVisibilityEvent(changeType: VisibilityEvent) {
        // Hidden or paused events change only their own flag. Because each flag is observable, a
        // real change calls refreshOnVisible, and the tab loads only when both flags make it
        // active.
        when (changeType) {
            is VisibilityEvent.HiddenChanged -> {
                isThisTabSelected = !changeType.isHidden
            }

            is VisibilityEvent.LifeCycleChanged -> {
                isResumed = !changeType.isPaused
            }
        }
    }

    /**
     * Each action type maps to one view action: 1 opens a tag, 2 loads the article by guid and
     * shows it, 3 opens an article or web link, 4 needs targetUrl, 5 opens a publisher page, 6
     * opens a page, 7 needs a numeric campaign id, 8 (an article species) opens that species' store, 9 opens a profile and 10 runs a
     * custom action. Any other type is ignored.
     */
    override fun openBannerDetail(
        actionType: Int,
        actionValue: String,
        targetUrl: String?,
        bannerCampaignName: String?,
        ignoreResumeState: Boolean
    ) {
        when (actionType) {
            1 -> {
                view?.onTagSelected(actionValue, ignoreResumeState)
            }

            2 -> {
                // The article is looked up by guid in scope and shown without ignoreResumeState. A
                // failed lookup shows nothing.
                scope.launch {
                    searchArticleManager.getArticleByGuid(actionValue)
                        .onSuccess { article: Article ->
                            view?.showArticle(article, false)
                        }
                }
            }

            3 -> {
                view?.showSearchResult(actionValue, ignoreResumeState)
            }

            4 -> {
                val currentView = view
                if (currentView != null) {
                    // A link banner without a targetUrl returns from openBannerDetail and opens
                    // nothing.
                    if (targetUrl == null) return
                    currentView.openLink(actionValue, targetUrl)
                }
            }

            5 -> {
                view?.showToast(actionValue)
            }

            6 -> {
                view?.showTagPage(actionValue)
            }

            7 -> {
                val currentView = view
                if (currentView != null) {
                    // actionValue must parse as an integer: "42" opens campaign 42, while "abc"
                    // returns without opening anything.
                    val campaignId = actionValue.toIntOrNull() ?: return
                    currentView.openCampaign(bannerCampaignName, campaignId = campaignId)
                }
            }

            8 -> {
                view?.showTagPage(actionValue)
            }

            9 -> {
                view?.showUserPage(actionValue)
            }

            10 -> {
                handleCustomAction(actionValue)
            }

            else -> {
            }
        }
    }
    // The page callbacks (FirstPageCallback, CategoryCallback, DetailsCallbackO/U, RefreshCollector)
    // reach the presenter's state through these.
    fun adapterBridge(): FeedViewModel = adapter

    /**
     * Returns mainScope, not scope, so work launched through it runs where the continue-reading
     * collector runs.
     */
    fun coroutineScopeBridge(): CoroutineScope = mainScope

    fun itemsChannelBridge(): MutableSharedFlow<ItemUpdate> = itemsFlow

    fun messageChannelBridge(): MutableSharedFlow<Pair<CategoryItem, String>> = messageFlow

    fun view(): StoreSearchView? = view

    /**
     * Returns the live map, not a copy, so entries set by holders of the bridge change the same
     * group-load guards checked here.
     */
    fun loadingCategoryNamesMap(): HashMap<String, Boolean> = loadingNameMap

    /**
     * The only way to clear the first-page guard. Until it is called with false, every later
     * loadFirstPage call returns at once.
     */
    fun isLoadingBridge(isLoading: Boolean) {
        isFirstPageLoading = isLoading
    }

    fun setNeedRefreshFeatureBridge(isNeeded: Boolean) {
        // Goes through the observer, so passing true while the tab is active refreshes the
        // categories and top charts at once.
        isNeedToRefreshFeatureCategory = isNeeded
    }

    /**
     * Lets holders of the bridge start a popular-tag load for a group; a null group does nothing.
     */
    fun loadPopularTag(categoryGroup: CategoryGroup?) = getPopularTag(categoryGroup)
}
