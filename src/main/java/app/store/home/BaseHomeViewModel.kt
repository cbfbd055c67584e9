package app.store.home

import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.adapters.VisibilityEvent
import app.banner.BannerItem
import app.banner.BannerItem2
import app.banner.BannerSectionItem
import app.banner.BannerSectionViewModel
import app.model3.ItemCallbacks
import app.model3.ListItem2
import app.campaign.CategoryItem
import app.binding.adapters.ReadingView
import app.settingcategory.RefreshView
import app.article.list.ArticleCardItem
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import continuereading.ContinueReadingItemViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import library.ReadingItemViewModel
import app.binding.adapters.HomeRecyclerViewHorizontalWithTitleAdapterItem
import section.SectionToggle

/**
 * The list of sections of a store home page and what its rows report to. [HomeViewModel] fills
 * the list from the top page and answers the rows' clicks.
 */
abstract class BaseHomeViewModel(
        val internetSavingMode: ObservableBoolean,
        private val basePageType: PageType,
        protected val context: Context
) : ViewModel(),
        ISettingManager.OnSavingModeChangedListener,
        ISettingManager.OnShowAllCoverChangedListener,
        ISettingManager.OnTextSizeChangedListener,
        app.campaign.ItemClickListener,
        app.binding.adapters.ItemClickListener,
        ReadingView,
        RefreshView {

    private val mutableItemsFlow = MutableStateFlow<List<HomeItem>>(emptyList())

    /** The sections in the order the list shows them. */
    val itemsFlow: StateFlow<List<HomeItem>> = mutableItemsFlow

    private val mutableLoadMoreRequestFlow =
            MutableSharedFlow<CategoryItem>(0, 16, BufferOverflow.DROP_OLDEST)

    /** The sections whose rows asked for their next page. */
    val loadMoreRequestFlow: SharedFlow<CategoryItem> = mutableLoadMoreRequestFlow

    /** Set while the top page is being requested, so that only one request runs at a time. */
    val isLoadingTopPage = AtomicBoolean(false)

    /** The rows of the list: each section's view model, in order. */
    private val listItemsFlow: StateFlow<List<ListItem2>> = mutableItemsFlow
            .map { items -> items.map { it.viewModel } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val contentLoaded = MutableStateFlow(false)
    private val selected = MutableStateFlow(true)
    private var isHidden = false
    private var isPaused = false

    /** What the page shows beside its sections. */
    val uiState = UiState()

    class UiState {
        /** Set while the top page failed and its error is shown in place of the list. */
        val isShowingError = ObservableBoolean(false)

        /** The message of the top page's last failure. */
        val errorMessage = ObservableField<String>()
    }

    /** The page's top banner section and its menu banner section, as the feed keeps them. */
    internal val bannerSectionViewModel = BannerSectionViewModel()
    val menuBannerSectionViewModel = BannerSectionItem()

    fun setBanners(banners: List<BannerItem>) = bannerSectionViewModel.setBanners(banners)

    fun showBannerError(message: String) = bannerSectionViewModel.showErrorMessage(message)

    /** Shows the banner section loading again, before its banners are requested. */
    fun resetBanner() = bannerSectionViewModel.resetLoading()

    /** Shows the banner section loading for a retry. */
    fun showBannerLoading() = bannerSectionViewModel.startRetry()

    fun setMenuBanners(banners: List<BannerItem2>) = menuBannerSectionViewModel.showBanners(banners)

    /** Shows [message] after the menu banners kept on the device. */
    fun showMenuBannerError(message: String, banners: List<BannerItem2>) =
            menuBannerSectionViewModel.showError(message, banners)

    /** Shows the menu banner section's error row loading again. */
    fun resetMenuBanner() = menuBannerSectionViewModel.showErrorItemLoading()

    fun showMenuBannerLoading() = menuBannerSectionViewModel.showLoading()

    /** Shows [message] in place of the list, as the top page failed to load. */
    fun showTopPageError(message: String) {
        uiState.errorMessage.set(message)
        uiState.isShowingError.set(true)
    }

    fun listItems(): StateFlow<List<ListItem2>> = listItemsFlow

    /** True once the list holds sections. */
    fun isContentLoaded(): StateFlow<Boolean> = contentLoaded

    /** True while this page is shown (not hidden) and not paused. */
    fun isSelected(): StateFlow<Boolean> = selected

    /** Takes the page's hidden/shown and paused/resumed changes. */
    fun handleEvent(event: VisibilityEvent) {
        when (event) {
            is VisibilityEvent.HiddenChanged -> isHidden = event.isHidden
            is VisibilityEvent.LifeCycleChanged -> isPaused = event.isPaused
        }
        selected.value = !isHidden && !isPaused
    }

    fun setItems(items: List<HomeItem>) {
        mutableItemsFlow.value = items
        contentLoaded.value = items.isNotEmpty()
    }

    fun resetItems() {
        mutableItemsFlow.value = emptyList()
        contentLoaded.value = false
    }

    /** Drops every section, as the view that showed them goes away. */
    fun clearSections() {
        resetItems()
    }

    /** Empties the section [type] and shows it loading again, ready for its first page. */
    fun resetSectionState(type: CategoryItem.ContentItem) {
        findSectionViewModel(type)?.clearItems()
    }

    /** Empties the section [type] and requests its first page again. */
    fun reloadSection(type: CategoryItem.ContentItem) {
        resetSectionState(type)
        requestLoadMore(type)
    }

    /** Asks for the next page of the section [type] (a row reached the end of the section). */
    fun requestLoadMore(type: CategoryItem) {
        mutableLoadMoreRequestFlow.tryEmit(type)
    }

    fun findSectionViewModel(type: CategoryItem.ContentItem): HomeRecyclerViewHorizontalWithTitleAdapterItem? =
            itemsFlow.value.firstOrNull { it.type == type }?.viewModel as? HomeRecyclerViewHorizontalWithTitleAdapterItem

    /**
     * Applies the title text size setting to the rows of every section: 1, 2 and 3 pick one of the
     * rows' three icon and text sets (their ItemCallbacks), as FeedViewModel.dispatchBatchAction does.
     */
    fun setTitleTextSize(textSize: Int) {
        itemsFlow.value.mapNotNull { it.viewModel as? HomeRecyclerViewHorizontalWithTitleAdapterItem }
                .flatMap { it.items }
                .filterIsInstance<ItemCallbacks>()
                .forEach {
                    when (textSize) {
                        1 -> it.onRetryClick()
                        2 -> it.onLoadingStart()
                        3 -> it.onLoadingEnd()
                    }
                }
    }

    /** Redraws the row at [position] of the section [type]. */
    fun notifySectionItemChanged(type: CategoryItem.ContentItem, position: Int) {
        findSectionViewModel(type)?.containerListSize?.notifyItemChanged(position)
    }

    fun removeSection(type: CategoryItem.ContentItem) {
        setItems(itemsFlow.value.filterNot { it.type == type })
    }

    /** The number of rows the YouMayAlsoLike section holds so far. */
    fun getLoadedItemCount(): Int =
            itemsFlow.value.firstOrNull { it.type is CategoryItem.ContentItem.YouMayAlsoLike }
                    ?.let { (it.viewModel as? HomeRecyclerViewHorizontalWithTitleAdapterItem)?.items?.size } ?: 0

    /** Position of the Recently section in the list, -1 when there is none. */
    fun getRecentlySectionPosition(): Int =
            itemsFlow.value.indexOfFirst { it.type is CategoryItem.ContentItem.Recently }

    /** Position of the YouMayAlsoLike section in the list, -1 when there is none. */
    fun getYouMayAlsoLikeSectionPosition(): Int =
            itemsFlow.value.indexOfFirst { it.type is CategoryItem.ContentItem.YouMayAlsoLike }

    abstract fun onClickTopArticlesInCategory(topArticlesInCategoryViewModel: ArticleCardItem)

    abstract fun onSectionAttached(type: CategoryItem)

    abstract fun onClickActivateBilling()

    abstract fun onRetryMenuBanner()

    abstract fun onLoadMore(type: CategoryItem)

    /** A section's row asked for its next page. */
    override fun onItemSelected2(categoryItem: CategoryItem) = onLoadMore(categoryItem)

    override fun onItemSelected(item: CategoryItem) = onClickSeeAll(item)

    override fun bindItem(item: CategoryItem) = onRetry(item)

    override fun attachView(view: View, item: CategoryItem) = onClickSectionMenu(view, item)

    override fun onRefresh4() = onRetryTopPage()

    abstract fun onClickReadingItem(item: ReadingItemViewModel)

    abstract fun onClickSeeAll(type: CategoryItem)

    abstract fun onLongClickArticle(articleItemViewModel: ListItem2)

    /** An article row of a section (its binding's presenter) opens the article's page, as a long click does. */
    override fun onItemClicked(item: ListItem2) = onLongClickArticle(item)

    abstract fun onClickContinueReading(item: ContinueReadingItemViewModel)

    abstract fun onClickBanner(actionType: Int, actionValue: String, actionTitle: String?, bannerCampaignName: String)

    abstract fun onRetryTopPage()

    abstract fun onRetry(type: CategoryItem)

    abstract fun onClickSectionMenu(view: View, type: CategoryItem)

    abstract fun onRetryBanner()

    abstract fun onTagClick(model: TagViewModel?)

    abstract fun onRecommendSettingChanged(changeType: SectionToggle)

    abstract fun onBannerAction(
            actionType: Int,
            actionValue: String,
            actionTitle: String?,
            bannerCampaignName: String,
            isOpenDirectly: Boolean
    )
}
