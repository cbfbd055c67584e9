/*
 * Keeps an ordered list of feed sections, each a CampaignItem that pairs a CategoryItem section
 * type with an optional ListItem2 view model, and exposes the non-null view models as the feed's
 * rows. Construction launches loadItemsSuspend, which fills the list with one entry per visible
 * type, mostly placeholders, and registers a login callback that swaps the two banner slots. Later
 * update methods locate a slot with findItemByType, matching both the entry's type and the form of
 * its data, and replace it in place with loaded sections, messages or fresh placeholders.
 * reorderSections then moves sections into a per-PageType layout. Batch, retry and refresh methods
 * walk the same list and forward loading, retry and stop signals to each section's view model.
 */
package app.campaign

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import app.article.CategoryCacheInfo
import app.article.CategoryGroup
import app.articlelist4.MyHistoryAdapterItem
import app.banner.BannerItem
import app.banner.BannerItem2
import app.banner.BannerSectionItem
import app.banner.BannerSectionViewModel
import app.binding.adapters.CampaignHeaderItem
import app.binding.adapters.CampaignPlaceholder
import app.binding.adapters.HomeFanFicHorizontalAdapterItem
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.ContainerSizeItem
import app.binding.adapters.HomeRecyclerViewHorizontalWithTitleAdapterItem
import app.binding.adapters.ItemUpdate
import app.binding.adapters.ActionCallback
import app.binding.adapters.ResourceUtils
import app.binding.adapters.createChildItems
import app.binding.adapters.createItem
import app.binding.adapters.createItemList
import app.model3.CoverSettingItem
import app.model3.DescriptionItem
import app.model3.ItemCallbacks
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import app.networkstatus.NetworkConnectivityObserver
import app.networkstatus.NetworkState
import com.dorvoza.readawrite.ui.store.viewmodel.StoreArticleItemViewModel
import app.settingcategory.PageTypeItem
import app.settingcategory.SettingCategoryAdapterItem
import app.ui.util.replaceAllAt
import app.ui.util.replaceAt
import app.utils.DeviceId
import app.utils.createChildScope
import app.utils.ArticleListHelper.runIf
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class FeedViewModel(
    private val observableFlag: ObservableBoolean?,
    val allowed: Boolean,
    protected val pageType: PageType,
    val presenter: ItemClickListener,
    private val viewModelScope: CoroutineScope,
    private val lifecycleOwner: LifecycleOwner,
    private val itemUpdateCallback: SharedFlow<ItemUpdate>?,
    private val handleFailCallback: SharedFlow<Pair<CategoryItem, String>>?
) : ItemSource {

    private val isLoading = ObservableBoolean(false)

    /**
     * True สำหรับหน้า Fanfic
     */
    val isFanfic: Boolean = pageType is PageType.FANFIC

    /**
     * Shared banner view model placed in the BannerItem slot whenever the login flag is false; the
     * same instance returns on every login toggle, so its banners and state survive being hidden.
     */
    val categoryListViewModel = BannerSectionViewModel()
    /**
     * Shared view model for the MenuBannerItem slot, swapped in and out by the login flag exactly
     * like categoryListViewModel.
     */
    private val bannerListViewModel = BannerSectionItem()
    /**
     * Always the object returned by getUpdateState; updateCategoryStuff turns it on when every
     * section is empty and refreshAllItems turns it off again.
     */
    private val messageState = TapToRetryItem(false, null)
    /**
     * Created once per instance, observing connectivity through the context held by DeviceId.
     */
    val adFlow: Flow<NetworkState> = NetworkConnectivityObserver(DeviceId.getInstance().context).observe()
    /**
     * Written only by updateCategoryStuff with the isEmptyResult outcome; loadingState exposes it
     * read-only.
     */
    private val mutableLoadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = mutableLoadingState
    /**
     * Order here is the initial section order, and listOfNotNull drops the conditional entries.
     * For CARTOON the flag, footer and spacer are dropped, leaving 8 types; for FANFIC all 11
     * remain; for a page type that is neither, only the footer is dropped, leaving 10.
     * WriteListItem is not among these types.
     */
    private val defaultItemTypes: List<CategoryItem> = listOfNotNull(
        CategoryItem.BannerItem,
        CategoryItem.ResourceItem,
        CategoryItem.CategoryGroupItem(),
        CategoryItem.CampaignItem(),
        if (pageType == PageType.CARTOON) null else CategoryItem.FlagItem(isFanfic),
        CategoryItem.YouMayAlsoLikeItem,
        CategoryItem.MenuBannerItem,
        if (pageType is PageType.FANFIC) CategoryItem.FooterItem else null,
        CategoryItem.PageTypeItem(pageType),
        CategoryItem.RecentlyItem,
        if (pageType == PageType.CARTOON) null else CategoryItem.SpacerItem(isFanfic)
    )
    /**
     * Backing list mutated in place by the update methods; most readers iterate a toList() copy so
     * that replacements made during the loop do not disturb it.
     */
    private val items: MutableList<CampaignItem> = ArrayList()

    /**
     * Returns the same messageState on every call.
     */
    override fun getUpdateState(): TapToRetryItem = messageState

    /**
     * Registering the callback before launching the load means a flag change can arrive while
     * items is still empty or partly built.
     */
    init {
        observableFlag?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The callback is registered only on observableFlag, so the sender is that
                // ObservableBoolean.
                val ob = sender as ObservableBoolean
                onLoginStateChanged(ob.get())
            }
        })

        // The initial build runs in a coroutine on viewModelScope, so items stays empty until that
        // coroutine has run.
        viewModelScope.launch {
            loadItemsSuspend()
        }
    }

    // Builds the initial section list from the visible item types
    open suspend fun loadItemsSuspend() {
        // Clearing first makes a repeated call rebuild the whole list rather than append a second
        // set of sections.
        items.clear()
        // Every visible type yields an entry even when its view model is null, so a hidden section
        // keeps its position and can be switched on later by replacing that entry.
        items.addAll(visibleItemsList().map { type ->
            val viewModel: ListItem2? = when {
                // A missing flag counts as logged in. Example: flag null gives true, the slot gets
                // null and the banner row is hidden; flag present and false gives
                // categoryListViewModel.
                type == CategoryItem.BannerItem ->
                    if (observableFlag?.get() ?: true) null else categoryListViewModel
                // Stays a placeholder until updateCampaignItems replaces it or addCampaignMessage
                // puts a message into it.
                type is CategoryItem.CampaignItem -> CampaignPlaceholder(type)
                // Pinned, with its border driven by allowed; clicking the title reports this type
                // to presenter.onItemSelected2.
                type is CategoryItem.ResourceItem -> HomeRecyclerViewHorizontalWithTitleAdapterItem(
                    viewModelScope.createChildScope(),
                    ContainerSizeItem(presenter, lifecycleOwner),
                    { presenter.onItemSelected2(type) },
                    type,
                    showBorder = allowed,
                    isPinned = true,
                    updateItemFunc = itemUpdateCallback,
                    handleFailFunc = handleFailCallback
                )
                type == CategoryItem.YouMayAlsoLikeItem -> HomeRecyclerViewHorizontalWithTitleAdapterItem(
                    viewModelScope.createChildScope(),
                    ContainerSizeItem(presenter, lifecycleOwner),
                    { presenter.onItemSelected2(type) },
                    type,
                    4,
                    allowed,
                    updateItemFunc = itemUpdateCallback,
                    handleFailFunc = handleFailCallback
                )
                type == CategoryItem.WriteListItem -> HomeRecyclerViewHorizontalWithTitleAdapterItem(
                    viewModelScope.createChildScope(),
                    ContainerSizeItem(presenter, lifecycleOwner),
                    { presenter.onItemSelected2(type) },
                    type,
                    1,
                    allowed,
                    updateItemFunc = itemUpdateCallback,
                    handleFailFunc = handleFailCallback
                )
                // Both group slots start as CoverSettingItem(true), a form that
                // isContentPlaceholder and isPlaceholder accept, so findItemByType can find them
                // when the loaded groups arrive.
                type is CategoryItem.CategoryItemGroup -> CoverSettingItem(true)
                type is CategoryItem.PageTypeItem -> HomeRecyclerViewHorizontalWithTitleAdapterItem(
                    viewModelScope.createChildScope(),
                    ContainerSizeItem(presenter, lifecycleOwner),
                    { presenter.onItemSelected2(type) },
                    type,
                    showBorder = allowed,
                    // theme attribute color
                    backgroundRes = ResourceUtils.getThemeColor(com.dorvoza.readawrite.R.attr.feed_view_model_background_color),
                    isExpanded = ObservableBoolean(false),
                    updateItemFunc = itemUpdateCallback,
                    handleFailFunc = handleFailCallback
                )
                type == CategoryItem.FooterItem -> HomeRecyclerViewHorizontalWithTitleAdapterItem(
                    viewModelScope.createChildScope(),
                    ContainerSizeItem(presenter, lifecycleOwner),
                    { presenter.onItemSelected2(type) },
                    type,
                    showBorder = allowed,
                    // theme attribute color
                    backgroundRes = ResourceUtils.getThemeColor(com.dorvoza.readawrite.R.attr.feed_view_model_background_color),
                    isExpanded = ObservableBoolean(false),
                    updateItemFunc = itemUpdateCallback,
                    handleFailFunc = handleFailCallback
                )
                // The spacer slot holds a PageTypeItem; findItemByType matches SpacerItem only by
                // that data class, and dispatchBatchAction signals it directly.
                type is CategoryItem.SpacerItem -> PageTypeItem(pageType)
                type == CategoryItem.RecentlyItem -> HomeRecyclerViewHorizontalWithTitleAdapterItem(
                    viewModelScope.createChildScope(),
                    ContainerSizeItem(presenter, lifecycleOwner),
                    { presenter.onItemSelected2(type) },
                    type,
                    1,
                    allowed,
                    updateItemFunc = itemUpdateCallback,
                    handleFailFunc = handleFailCallback
                )
                // Gets its own child scope and starts from the flag's enabled value.
                type is CategoryItem.FlagItem -> SettingCategoryAdapterItem(
                    viewModelScope.createChildScope(),
                    type.enabled,
                    type,
                    itemUpdateCallback,
                    handleFailCallback
                )
                type is CategoryItem.CategoryGroupItem -> CoverSettingItem(true)
                // Same login rule as BannerItem, but backed by bannerListViewModel.
                type == CategoryItem.MenuBannerItem ->
                    if (observableFlag?.get() ?: true) null else bannerListViewModel
                else -> null
            }
            // The entry's type is the visible type itself, which later lookups match against.
            CampaignItem(viewModel, type)
        })
    }

    /**
     * Override hook for the set and order of sections; both the initial build and onRetryClickAll
     * read it.
     */
    protected open fun visibleItemsList(): List<CategoryItem> {
        return defaultItemTypes
    }

    // True when every section that can be empty has no content
    private fun isEmptyResult(): Boolean {
        val results = ArrayList<Boolean>()
        for (item in items.toList()) {
            val type = item.type
            val result: Boolean? = when {
                type == CategoryItem.BannerItem || type == CategoryItem.MenuBannerItem ||
                    type == CategoryItem.RecentlyItem || type == CategoryItem.WriteListItem ||
                    type == CategoryItem.YouMayAlsoLikeItem || type is CategoryItem.FlagItem ||
                    type is CategoryItem.SpacerItem -> null
                // Any sub-category or fanfic sub-group entry votes false, which alone makes the
                // result false.
                type is CategoryItem.CategoryItemGroup || type is CategoryItem.FanficCategoryGroupItem -> false
                // A section counts as empty when hidden or without rows; a missing or differently
                // typed view model votes false.
                type is CategoryItem.PageTypeItem || type == CategoryItem.FooterItem ||
                    type is CategoryItem.ResourceItem ->
                    getViewModel<HomeRecyclerViewHorizontalWithTitleAdapterItem>(item.type)
                        ?.let { it.visible?.get() != true || it.items.isEmpty() } ?: false
                // Votes true whenever findItemByType finds a view model for this entry's own type.
                type is CategoryItem.CampaignItem -> getViewModel<ListItem2>(item.type) != null
                type is CategoryItem.CategoryGroupItem -> getViewModel<ListItem2>(item.type) != null
                else -> false
            }
            if (result != null) {
                results.add(result)
            }
        }
        return results.all { it }
    }

    /**
     * Data forms that campaign lookups and reorderSections accept as a campaign section,
     * placeholder or loaded.
     */
    private fun isCardItem(j: ListItem2?): Boolean {
        return j is CampaignPlaceholder || j is HomeRecyclerViewHorizontalWithTitleAdapterItem
    }

    /**
     * Accepts null, the loading and error forms and both loaded section classes, so category-group
     * slots are found before and after their content arrives.
     */
    private fun isPlaceholder(j: ListItem2?): Boolean {
        return j == null || j is TapToRetryItem || j is CoverSettingItem || j is HomeFanFicHorizontalAdapterItem ||
            j is HomeRecyclerViewHorizontalWithTitleAdapterItem
    }

    /**
     * Used only by onCampaignEvent to decide whether a campaign section is dropped.
     */
    private fun createMessageIndex(page: Int, size: Int): Boolean {
        // Example: page 0 with no article gives true, page 0 with one gives false, and page 1
        // always gives false.
        return page == 0 && size == 0
    }

    /**
     * Differs from isPlaceholder by accepting DescriptionItem and not
     * HomeFanFicHorizontalAdapterItem, so a sub-category slot stays findable after addMessageItem.
     */
    private fun isContentPlaceholder(j: ListItem2?): Boolean {
        return j == null || j is TapToRetryItem || j is CoverSettingItem ||
            j is HomeRecyclerViewHorizontalWithTitleAdapterItem || j is DescriptionItem
    }

    /**
     * The DescriptionItem written here still passes isContentPlaceholder, so addSpacerItem or
     * setPageHeaderItems can find and replace this slot again.
     */
    fun addMessageItem(message: String?) {
        items.replaceAt(
            CampaignItem(DescriptionItem(message), CategoryItem.CategoryItemGroup()),
            items.indexOf(findItemByType(CategoryItem.CategoryItemGroup()))
        )
    }

    /**
     * Rows the feed shows; entries with null data are left out, so indexOfQuestionItem,
     * indexOfSectionHeader and indexOfItemInList all count positions among visible rows only.
     */
    fun buildTitleIndex(): List<ListItem2> {
        return items.mapNotNull { it.data }
    }

    /**
     * Places a full-item retry message in the sub-category slot; TapToRetryItem passes
     * isContentPlaceholder, so the slot can be replaced later.
     */
    fun addFullItemMessage(message: String?) {
        items.replaceAt(
            CampaignItem(TapToRetryItem(true, message, TapToRetryType.FULL_ITEM), CategoryItem.CategoryItemGroup()),
            items.indexOf(findItemByType(CategoryItem.CategoryItemGroup()))
        )
    }

    /**
     * A fanfic sub-group key finds its parent group section first, then the sub-group inside it;
     * any other key uses the section's own container.
     */
    fun findContainerOf(type: CategoryItem): ContainerSizeItem? {
        return if (type is CategoryItem.FanficCategoryGroupItem) {
            getViewModel<HomeFanFicHorizontalAdapterItem>(type)?.findSubGroupItem(type.subGroupCategory)?.containerListSize
        } else {
            getViewModel<HomeRecyclerViewHorizontalWithTitleAdapterItem>(type)?.containerListSize
        }
    }

    /**
     * Walks visibleItemsList rather than items, so each type is reset once even when several
     * entries share it, for example multiple campaign sections. Types without a branch, such as
     * FlagItem and SpacerItem, are skipped.
     */
    open fun onRetryClickAll() {
        for (next in visibleItemsList()) {
            if (next == CategoryItem.BannerItem) {
                resetCategoryList()
            } else if (next is CategoryItem.ResourceItem) {
                refreshPageItem()
            } else if (next is CategoryItem.CategoryGroupItem) {
                resetCategoryGroups()
            } else if (next == CategoryItem.WriteListItem) {
                refreshAdItem()
            } else if (next == CategoryItem.MenuBannerItem) {
                resetBannerList()
            } else if (next is CategoryItem.CategoryItemGroup) {
                resetSubCategories()
            } else if (next == CategoryItem.RecentlyItem) {
                refreshHistoryItem()
            } else if (next is CategoryItem.PageTypeItem) {
                refreshNewItem()
            } else if (next == CategoryItem.FooterItem) {
                refreshFanficItem()
            } else if (next == CategoryItem.YouMayAlsoLikeItem) {
                refreshHeaderItem()
            } else if (next is CategoryItem.CampaignItem) {
                resetCampaignItems()
            }
        }
    }

    /**
     * Null when no entry matches or when the matching entry is hidden.
     */
    fun findViewModelOf(type: CategoryItem): ListItem2? {
        return findItemByType(type)?.data
    }

    /**
     * Maps article guid to its row for one category group section; the map is empty when the
     * section is missing or is not a HomeRecyclerViewHorizontalWithTitleAdapterItem. On duplicate
     * guids associateBy keeps the last row.
     */
    fun getSubItems(categoryGroup: CategoryGroup): Map<String, ListItem2> =
        (findViewModelOf(CategoryItem.CategoryGroupItem(categoryGroup)) as? HomeRecyclerViewHorizontalWithTitleAdapterItem)
            ?.items?.filterIsInstance<StoreArticleItemViewModel>()?.associateBy { it.articleGuid }.orEmpty()

    /** Redraws the row at [index] of the section [type]. */
    fun onSectionChanged(type: CategoryItem, index: Int) {
        (findViewModelOf(type) as? HomeRecyclerViewHorizontalWithTitleAdapterItem)?.containerListSize?.notifyItemChanged(index)
    }

    fun clearCategories() {
        categoryListViewModel.startRetry()
    }

    // find Item
    protected open fun findItemByType(type: CategoryItem): CampaignItem? {
        val list = items.toList()
        return when {
            // Matches the login-toggled slot whether it is shown or hidden.
            type == CategoryItem.BannerItem -> list.firstOrNull {
                (it.data == null || it.data is BannerSectionViewModel) && it.type == CategoryItem.BannerItem
            }
            // Compares campaign ids. When the key has no category its id is null, so only entries
            // whose id is also null match, such as the bare placeholder entry.
            type is CategoryItem.CampaignItem -> list.firstOrNull {
                val itemType = it.type
                isCardItem(it.data) && itemType is CategoryItem.CampaignItem &&
                    itemType.category?.campaignData?.campaign_id == type.category?.campaignData?.campaign_id
            }
            type == CategoryItem.YouMayAlsoLikeItem -> list.firstOrNull {
                it.data is HomeRecyclerViewHorizontalWithTitleAdapterItem && it.type == CategoryItem.YouMayAlsoLikeItem
            }
            type is CategoryItem.ResourceItem -> list.firstOrNull {
                (it.data == null || it.data is HomeRecyclerViewHorizontalWithTitleAdapterItem) &&
                    it.type is CategoryItem.ResourceItem
            }
            type == CategoryItem.WriteListItem -> list.firstOrNull {
                it.data is HomeRecyclerViewHorizontalWithTitleAdapterItem && it.type == CategoryItem.WriteListItem
            }
            // A key without categoryInfo matches the first sub-category slot; otherwise both id
            // and name must be equal.
            type is CategoryItem.CategoryItemGroup -> list.firstOrNull {
                val itemType = it.type
                if (!isContentPlaceholder(it.data) || itemType !is CategoryItem.CategoryItemGroup) {
                    return@firstOrNull false
                }
                val subCategory = type.categoryInfo ?: return@firstOrNull true
                val itemSubCategory = itemType.categoryInfo
                itemSubCategory != null && itemSubCategory.id == subCategory.id &&
                    itemSubCategory.name == subCategory.name
            }
            type is CategoryItem.PageTypeItem -> list.firstOrNull {
                it.data is HomeRecyclerViewHorizontalWithTitleAdapterItem && it.type is CategoryItem.PageTypeItem
            }
            type is CategoryItem.FooterItem -> list.firstOrNull {
                it.data is HomeRecyclerViewHorizontalWithTitleAdapterItem && it.type is CategoryItem.FooterItem
            }
            type is CategoryItem.SpacerItem -> list.firstOrNull {
                it.data is PageTypeItem && it.type is CategoryItem.SpacerItem
            }
            type == CategoryItem.RecentlyItem -> list.firstOrNull {
                it.data is HomeRecyclerViewHorizontalWithTitleAdapterItem && it.type == CategoryItem.RecentlyItem
            }
            type is CategoryItem.FlagItem -> list.firstOrNull {
                it.data is SettingCategoryAdapterItem && it.type is CategoryItem.FlagItem
            }
            // A key without a group matches the first group slot; otherwise every group type
            // compares by groupName.
            type is CategoryItem.CategoryGroupItem -> list.firstOrNull {
                val itemType = it.type
                if (!isPlaceholder(it.data) || itemType !is CategoryItem.CategoryGroupItem) {
                    return@firstOrNull false
                }
                val category = type.categoryGroup ?: return@firstOrNull true
                when (category.groupType) {
                    CategoryGroupType.CategoryCache, CategoryGroupType.ChatOriginal, CategoryGroupType.Translate ->
                        itemType.categoryGroup?.groupName == category.groupName
                }
            }
            // A fanfic sub-group key matches its parent group's entry, typed CategoryGroupItem, by
            // group name; callers then call findSubGroupItem on it.
            type is CategoryItem.FanficCategoryGroupItem -> list.firstOrNull {
                val itemType = it.type
                if (!isPlaceholder(it.data) || itemType !is CategoryItem.CategoryGroupItem) {
                    return@firstOrNull false
                }
                val category = type.categoryGroup ?: return@firstOrNull true
                when (category.groupType) {
                    CategoryGroupType.CategoryCache, CategoryGroupType.ChatOriginal, CategoryGroupType.Translate ->
                        itemType.categoryGroup?.groupName == category.groupName
                }
            }
            // Accepts null data so the menu banner stays findable while hidden after login.
            type == CategoryItem.MenuBannerItem -> list.firstOrNull {
                (it.data == null || it.data is BannerSectionItem) && it.type == CategoryItem.MenuBannerItem
            }
            else -> null
        }
    }

    /**
     * Replaces the slot found for the bare campaign key with a fresh placeholder.
     */
    fun addCampaignPlaceholder() {
        items.replaceAt(
            CampaignItem(CampaignPlaceholder(CategoryItem.CampaignItem()), CategoryItem.CampaignItem()),
            items.indexOf(findItemByType(CategoryItem.CampaignItem()))
        )
    }

    /**
     * Puts a loading CoverSettingItem back into the slot found for the bare category-group key.
     */
    fun addBooleanCategoryItem() {
        items.replaceAt(
            CampaignItem(CoverSettingItem(true), CategoryItem.CategoryGroupItem()),
            items.indexOf(findItemByType(CategoryItem.CategoryGroupItem()))
        )
    }

    /**
     * Only changes the menu banner's own view state; the slot in items is left as it is.
     */
    fun resetBanners() {
        bannerListViewModel.showLoading()
    }

    /**
     * Puts the loading CoverSettingItem back into the sub-category slot found for the bare key.
     */
    fun addSpacerItem() {
        items.replaceAt(
            CampaignItem(CoverSettingItem(true), CategoryItem.CategoryItemGroup()),
            items.indexOf(findItemByType(CategoryItem.CategoryItemGroup()))
        )
    }

    /**
     * Gives -1 when the recent-history section is missing or hidden.
     */
    fun indexOfQuestionItem(): Int {
        return buildTitleIndex().indexOfFirst {
            it is HomeRecyclerViewHorizontalWithTitleAdapterItem && it.type == CategoryItem.RecentlyItem
        }
    }

    /**
     * Iterates a copy because the placeholder helpers replace entries in items while the loop
     * runs. After all entries are handled, the retry message is switched off.
     */
    fun refreshAllItems() {
        for (item in items.toList()) {
            val itemType = item.type
            if (itemType == CategoryItem.BannerItem) {
                clearCategories()
            } else if (itemType is CategoryItem.CampaignItem) {
                addCampaignPlaceholder()
            } else if (itemType is CategoryItem.CategoryGroupItem) {
                addBooleanCategoryItem()
            } else if (itemType == CategoryItem.MenuBannerItem) {
                resetBanners()
            } else {
                retryItem(item.type)
            }
        }
        getUpdateState().enabled.set(false)
    }

    /**
     * Does nothing when YouMayAlsoLike is missing or hidden.
     */
    fun refreshYouMayAlsoLike() {
        val viewModel = getViewModel<HomeRecyclerViewHorizontalWithTitleAdapterItem>(CategoryItem.YouMayAlsoLikeItem)
            ?: return
        viewModel.refreshList()
    }

    /**
     * T is not reified, so the cast checks only against ListItem2; asking for the wrong subclass
     * returns a value that fails with ClassCastException where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ListItem2> getViewModel(type: CategoryItem): T? {
        return findItemByType(type)?.data as? T
    }

    /**
     * Logged in hides both banner slots by setting their data to null; logged out restores the
     * shared view models. Both banner keys accept null data, so a later toggle finds the same
     * entries again.
     */
    fun onLoginStateChanged(isLogin: Boolean) {
        items.replaceAt(
            CampaignItem(if (isLogin) null else categoryListViewModel, CategoryItem.BannerItem),
            items.indexOf(findItemByType(CategoryItem.BannerItem))
        )
        items.replaceAt(
            CampaignItem(if (!isLogin) bannerListViewModel else null, CategoryItem.MenuBannerItem),
            items.indexOf(findItemByType(CategoryItem.MenuBannerItem))
        )
    }

    /** Hides the YouMayAlsoLike section by clearing its data, keeping its position. */
    fun hideYouMayAlsoLike() {
        // After this, findItemByType for YouMayAlsoLike no longer matches, because that key
        // requires loaded data.
        items.replaceAt(
            CampaignItem(null, CategoryItem.YouMayAlsoLikeItem),
            items.indexOf(findItemByType(CategoryItem.YouMayAlsoLikeItem))
        )
    }

    /**
     * True when the section is missing, hidden or has no rows.
     */
    fun isYouMayAlsoLikeEmpty(): Boolean {
        return getViewModel<HomeRecyclerViewHorizontalWithTitleAdapterItem>(CategoryItem.YouMayAlsoLikeItem)
            ?.items.isNullOrEmpty()
    }

    // Moves sections into the order used by the given page type
    fun reorderSections(pageType: PageType) {
        // Each group with priority -1 is re-added at lastIndex after removal, which puts it just
        // before the final entry. Example: [A, P, B, C] becomes [A, B, P, C]; several such groups
        // keep their relative order.
        val noPriorityGroups = items.filter {
            val itemType = it.type
            isPlaceholder(it.data) && itemType is CategoryItem.CategoryGroupItem && itemType.categoryGroup?.priority == -1
        }
        for (item in noPriorityGroups) {
            items.removeAt(items.indexOf(item))
            items.add(items.lastIndex, item)
        }

        // Snapshot of the loaded or placeholder cache groups with a priority. Later steps index
        // into it, for example cacheGroups[3], while their positions in items keep shifting.
        val cacheGroups = items.filter {
            val itemType = it.type
            if (!isPlaceholder(it.data) || itemType !is CategoryItem.CategoryGroupItem) {
                return@filter false
            }
            val category = itemType.categoryGroup
            category != null && category.groupType == CategoryGroupType.CategoryCache && category.priority != -1
        }

        // Campaign sections travel as one block together with the flag or the menu banner.
        val campaignItems = items.filter { isCardItem(it.data) && it.type is CategoryItem.CampaignItem }

        val flagItem = items.firstOrNull { it.data is SettingCategoryAdapterItem && it.type is CategoryItem.FlagItem }
        if (flagItem != null && (pageType == PageType.ORIGINAL || pageType is PageType.FANFIC)) {
            var target: CampaignItem?
            if (pageType == PageType.ORIGINAL) {
                // Example: a flag section with 5 categories counts as few, one with 7 does not; a
                // missing view model or list counts as not few.
                val categories = getViewModel<SettingCategoryAdapterItem>(CategoryItem.FlagItem(isFanfic))
                    ?.itemList?.get()
                val hasFewCategories = categories != null && categories.size <= 6
                // Default target is the last sub-category slot.
                target = items.lastOrNull {
                    isContentPlaceholder(it.data) && it.type is CategoryItem.CategoryItemGroup
                }
                // With few categories and no sub-category slot, the method ends here.
                if (hasFewCategories && target == null) {
                    return
                }
                // With many categories, the campaign and flag block goes after the last cache
                // group; with none, the sub-category target stays.
                if (!hasFewCategories && cacheGroups.isNotEmpty()) {
                    target = cacheGroups.last()
                }
            } else {
                // Example: cache groups [A pinned, B pinned, C] give index 1, so the block goes
                // after B; with no pinned cache group the method ends.
                val pinnedIndex = cacheGroups.indexOfLast {
                    val itemType = it.type
                    itemType is CategoryItem.CategoryGroupItem && itemType.categoryGroup?.isPinned == true
                }
                if (pinnedIndex < 0 || cacheGroups.isEmpty()) {
                    return
                }
                target = if (cacheGroups.size < pinnedIndex + 1) cacheGroups.last() else cacheGroups[pinnedIndex]
            }
            // The insertion index is read before the block is removed. If target is still null,
            // indexOf gives -1 and the block lands at position 0.
            val index = items.indexOf(target) + 1
            items.removeAll(campaignItems)
            items.removeAt(items.indexOf(flagItem))
            // Campaign sections keep their order and the flag follows them.
            items.addAll(index, campaignItems + flagItem)
        }

        // Only translate groups holding a loaded HomeRecyclerViewHorizontalWithTitleAdapterItem
        // are moved.
        val translateGroups = items.filter {
            val itemType = it.type
            if (it.data !is HomeRecyclerViewHorizontalWithTitleAdapterItem || itemType !is CategoryItem.CategoryGroupItem) {
                return@filter false
            }
            val category = itemType.categoryGroup
            category != null && category.groupType == CategoryGroupType.Translate && category.priority != -1
        }
        // Translate groups go one after another right after the flag, keeping their order; with no
        // flag, indexOf gives -1 and they start at position 0.
        if (pageType == PageType.ORIGINAL) {
            var index = items.indexOf(flagItem) + 1
            for (item in translateGroups) {
                items.removeAt(items.indexOf(item))
                items.add(index, item)
                index++
            }
        }

        // YouMayAlsoLike goes after the flag by default.
        var anchor: CampaignItem? = flagItem
        val youMayAlsoLike = findItemByType(CategoryItem.YouMayAlsoLikeItem)
        // For ORIGINAL: with fewer than 4 cache groups it follows the last translate group if
        // there is one; otherwise it follows the fourth cache group. Example: 5 cache groups put
        // it after cacheGroups[3].
        if (youMayAlsoLike != null && pageType == PageType.ORIGINAL) {
            if (cacheGroups.size < 4) {
                val lastTranslateGroup = translateGroups.lastOrNull()
                if (lastTranslateGroup != null) {
                    anchor = lastTranslateGroup
                }
            } else {
                anchor = cacheGroups[3]
            }
            val index = items.indexOf(anchor) + 1
            items.removeAt(items.indexOf(youMayAlsoLike))
            items.add(index, youMayAlsoLike)
        }

        // Found whether the menu banner is shown or hidden.
        val menuBanner = findItemByType(CategoryItem.MenuBannerItem)
        if (menuBanner != null) {
            if (pageType == PageType.CARTOON && cacheGroups.isNotEmpty()) {
                // Skipped when there is no cache group. Example:
                // with three cache groups the banner goes after cacheGroups[1], and with one it
                // goes after that one.
                val cartoonAnchor = if (cacheGroups.size < 2) cacheGroups.last() else cacheGroups[1]
                val index = items.indexOf(cartoonAnchor) + 1
                items.removeAll(campaignItems)
                items.removeAt(items.indexOf(menuBanner))
                items.addAll(index, campaignItems + menuBanner)
            } else if (pageType == PageType.ORIGINAL || pageType is PageType.FANFIC) {
                val index = items.indexOf(youMayAlsoLike) + 1
                items.removeAt(items.indexOf(menuBanner))
                items.add(index, menuBanner)
            }
        }

        // For FANFIC the page-type section takes the menu banner's current index, read before its
        // own removal, so it lands just before the banner if it started after it and just after it
        // if it started before it.
        val pageTypeItem = findItemByType(CategoryItem.PageTypeItem(pageType))
        if (pageTypeItem != null && pageType is PageType.FANFIC) {
            val index = items.indexOf(findItemByType(CategoryItem.MenuBannerItem))
            items.removeAt(items.indexOf(pageTypeItem))
            items.add(index, pageTypeItem)
        }
    }

    /**
     * Position among visible rows. Example: [Banner hidden, Resource, YouMayAlsoLike] gives 1 for
     * YouMayAlsoLike; a matched but hidden entry such as a logged-in banner gives -1.
     */
    fun indexOfItemInList(type: CategoryItem): Int {
        val item = findItemByType(type) ?: return -1
        return items.toList().filter { it.data != null }.indexOf(item)
    }

    /**
     * Codes 1, 2 and 3 forward retry, loading start and loading end; any other value does nothing.
     * Only rows of HomeRecyclerViewHorizontalWithTitleAdapterItem and BannerSectionItem sections
     * that implement ItemCallbacks, plus PageTypeItem slots, receive the call.
     */
    fun dispatchBatchAction(action: Int) {
        when (action) {
            1 -> for (item in items) {
                val data = item.data
                if (data is HomeRecyclerViewHorizontalWithTitleAdapterItem) {
                    val callbacks = data.items.filterIsInstance<ItemCallbacks>()
                    runIf(callbacks.isNotEmpty()) {
                        callbacks.forEach { it.onRetryClick() }
                    }
                }
                if (data is BannerSectionItem) {
                    // A banner section whose item list is null is skipped.
                    val callbacks = data.items.get()?.filterIsInstance<ItemCallbacks>()
                    if (callbacks != null) {
                        runIf(callbacks.isNotEmpty()) {
                            callbacks.forEach { it.onRetryClick() }
                        }
                    }
                }
                if (data is PageTypeItem) {
                    data.onRetryClick()
                }
            }
            2 -> for (item in items) {
                val data = item.data
                if (data is HomeRecyclerViewHorizontalWithTitleAdapterItem) {
                    val callbacks = data.items.filterIsInstance<ItemCallbacks>()
                    runIf(callbacks.isNotEmpty()) {
                        callbacks.forEach { it.onLoadingStart() }
                    }
                }
                if (data is BannerSectionItem) {
                    val callbacks = data.items.get()?.filterIsInstance<ItemCallbacks>()
                    if (callbacks != null) {
                        runIf(callbacks.isNotEmpty()) {
                            callbacks.forEach { it.onLoadingStart() }
                        }
                    }
                }
                if (data is PageTypeItem) {
                    data.onLoadingStart()
                }
            }
            3 -> for (item in items) {
                val data = item.data
                if (data is HomeRecyclerViewHorizontalWithTitleAdapterItem) {
                    val callbacks = data.items.filterIsInstance<ItemCallbacks>()
                    runIf(callbacks.isNotEmpty()) {
                        callbacks.forEach { it.onLoadingEnd() }
                    }
                }
                if (data is BannerSectionItem) {
                    val callbacks = data.items.get()?.filterIsInstance<ItemCallbacks>()
                    if (callbacks != null) {
                        runIf(callbacks.isNotEmpty()) {
                            callbacks.forEach { it.onLoadingEnd() }
                        }
                    }
                }
                if (data is PageTypeItem) {
                    data.onLoadingEnd()
                }
            }
        }
    }

    /**
     * Gives -1 when YouMayAlsoLike is missing or hidden.
     */
    fun indexOfSectionHeader(): Int {
        return buildTitleIndex().indexOfFirst {
            it is HomeRecyclerViewHorizontalWithTitleAdapterItem && it.type == CategoryItem.YouMayAlsoLikeItem
        }
    }

    /**
     * Same lookup as findContainerOf: fanfic sub-group keys reach the sub-group inside their
     * parent section.
     */
    fun updateSpanCount(type: CategoryItem, spanCount: Int) {
        if (type is CategoryItem.FanficCategoryGroupItem) {
            getViewModel<HomeFanFicHorizontalAdapterItem>(type)?.findSubGroupItem(type.subGroupCategory)
                ?.setSpanCount(spanCount)
        } else {
            getViewModel<HomeRecyclerViewHorizontalWithTitleAdapterItem>(type)?.setSpanCount(spanCount)
        }
    }

    /**
     * Builds the sub-group sections for one fanfic group. Collapsed groups get only the first
     * CategoryGroupInfo entry, or none, with ObservableBoolean(false); expanded groups get one
     * section per category with ObservableBoolean(true). Example: a group with 3 categories gives
     * 3 sections when expanded and at most 1 when collapsed.
     */
    private fun buildItems(
        categoryGroup: CategoryGroup,
        isCollapse: Boolean,
        updateItemState: SharedFlow<ItemUpdate>,
        handleFailCallback: SharedFlow<Pair<CategoryItem, String>>
    ): List<HomeRecyclerViewHorizontalWithTitleAdapterItem> {
        if (isCollapse) {
            val data = categoryGroup.categories.firstOrNull { it is CategoryCacheInfo.CategoryGroupInfo }
            return if (data == null) {
                emptyList()
            } else {
                listOf(
                    createItem(
                        data.name,
                        CategoryItem.FanficCategoryGroupItem(categoryGroup, data),
                        ObservableBoolean(false),
                        categoryGroup.priority != -1,
                        false,
                        lifecycleOwner,
                        viewModelScope.createChildScope(),
                        updateItemState,
                        handleFailCallback
                    )
                )
            }
        }
        return categoryGroup.categories.map { categoryCacheInfo ->
            createItem(
                categoryCacheInfo.name,
                CategoryItem.FanficCategoryGroupItem(categoryGroup, categoryCacheInfo),
                ObservableBoolean(true),
                categoryGroup.priority != -1,
                true,
                lifecycleOwner,
                viewModelScope.createChildScope(),
                updateItemState,
                handleFailCallback
            )
        }
    }

    /**
     * Searches only the YouMayAlsoLike rows and gives false when that section or its container is
     * missing.
     */
    fun containsArticle(articleGuid: String?): Boolean {
        return findContainerOf(CategoryItem.YouMayAlsoLikeItem)?.getItems()?.firstOrNull {
            (it as? StoreArticleItemViewModel)?.articleGuid == articleGuid
        } != null
    }

    /**
     * Among the loaded group sections, compares the first translate group's position with that of
     * the group named by the update. Example: [Cache A, Translate T, Cache B] gives true for B,
     * false for A, and false when either group is missing.
     */
    fun isAfterTranslateGroup(categoryInfoUpdate: CategoryGroup): Boolean {
        val groups = items.filter {
            it.data is HomeRecyclerViewHorizontalWithTitleAdapterItem && it.type is CategoryItem.CategoryGroupItem
        }
        val translateIndex = groups.indexOfFirst {
            val itemType = it.type
            isPlaceholder(it.data) && itemType is CategoryItem.CategoryGroupItem &&
                itemType.categoryGroup?.groupType == CategoryGroupType.Translate
        }
        val updateIndex = groups.indexOfFirst {
            val itemType = it.type
            isPlaceholder(it.data) && itemType is CategoryItem.CategoryGroupItem &&
                itemType.categoryGroup?.groupName == categoryInfoUpdate.groupName
        }
        return translateIndex != -1 && updateIndex != -1 && updateIndex >= translateIndex
    }

    /**
     * For HomeRecyclerViewHorizontalWithTitleAdapterItem sections the choice rests only on whether
     * rows exist: an empty section loads, and a filled one gets updateItems with an empty list and
     * true. Keys without a branch, such as banners and the spacer, do nothing.
     */
    open fun retryItem(type: CategoryItem) {
        if (type is CategoryItem.CampaignItem || type == CategoryItem.YouMayAlsoLikeItem ||
            type is CategoryItem.ResourceItem || type == CategoryItem.WriteListItem ||
            type is CategoryItem.CategoryItemGroup || type is CategoryItem.PageTypeItem ||
            type == CategoryItem.FooterItem || type == CategoryItem.RecentlyItem
        ) {
            val viewModel = findViewModelOf(type) as? HomeRecyclerViewHorizontalWithTitleAdapterItem
            if (viewModel != null) {
                if (viewModel.items.isEmpty()) {
                    viewModel.load()
                } else {
                    viewModel.updateItems(emptyList(), true)
                }
            }
        } else if (type is CategoryItem.CategoryGroupItem) {
            // Fanfic group slots hold a HomeFanFicHorizontalAdapterItem, so they get the tag
            // loading state instead.
            if (pageType is PageType.FANFIC) {
                getViewModel<HomeFanFicHorizontalAdapterItem>(type)?.showTagsLoading()
            } else {
                val viewModel = getViewModel<HomeRecyclerViewHorizontalWithTitleAdapterItem>(type)
                if (viewModel != null) {
                    if (viewModel.items.isEmpty()) {
                        viewModel.load()
                    } else {
                        viewModel.updateItems(emptyList(), true)
                    }
                }
            }
        } else if (type is CategoryItem.FlagItem) {
            // The flag section only has its search reset.
            getViewModel<SettingCategoryAdapterItem>(type)?.resetSearch()
        } else if (type is CategoryItem.FanficCategoryGroupItem) {
            val viewModel = getViewModel<HomeFanFicHorizontalAdapterItem>(type)?.findSubGroupItem(type.subGroupCategory)
            if (viewModel != null) {
                if (viewModel.items.isEmpty()) {
                    viewModel.load()
                } else {
                    viewModel.updateItems(emptyList(), true)
                }
            }
        }
    }

    fun resetCategoryList() {
        categoryListViewModel.resetLoading()
    }

    fun resetBannerList() {
        bannerListViewModel.showErrorItemLoading()
    }

    /**
     * Only paged campaign events are handled. The page counter is advanced on the event object
     * itself, so the next call with the same object builds the following page without a header.
     * tryEmit does not suspend, so this can run from non-suspending code. Example: page 2 with no
     * articles still emits an update, carrying an empty list and false.
     */
    fun onCampaignEvent(
        campaignEventData: CampaignTagItem,
        articleItemViewModels: List<ListItem2>,
        updateItemByType: MutableSharedFlow<ItemUpdate>
    ) {
        if (campaignEventData is CampaignTagItem.PagedCampaignItem) {
            // An empty first page removes this campaign's section and sends no update. Example:
            // page 0 with no article drops the section, while page 0 with 3 shows a header plus 3.
            if (createMessageIndex(campaignEventData.page, articleItemViewModels.size)) {
                val items = this.items
                // When no entry carries this campaign id, remove(null) changes nothing.
                items.remove(items.toList().firstOrNull {
                    val itemType = it.type
                    itemType is CategoryItem.CampaignItem &&
                        itemType.category?.campaignData?.campaign_id == campaignEventData.campaignData.campaign_id
                })
                return
            }
            val list = ArrayList<ListItem2>()
            if (campaignEventData.page == 0) {
                list.add(
                    CampaignHeaderItem(
                        CategoryItem.CampaignItem(campaignEventData),
                        campaignEventData.campaignData
                    )
                )
            }
            list.addAll(articleItemViewModels)
            campaignEventData.page = campaignEventData.page + 1
            updateItemByType.tryEmit(
                ItemUpdate(
                    CategoryItem.CampaignItem(campaignEventData),
                    list,
                    articleItemViewModels.isNotEmpty()
                )
            )
        }
    }

    /**
     * Computes emptiness once and publishes the same value to loadingState and the retry item; a
     * null message keeps the earlier text.
     */
    fun updateCategoryStuff(message: String?) {
        val isEmpty = isEmptyResult()
        mutableLoadingState.value = isEmpty
        getUpdateState().enabled.set(isEmpty)
        if (message != null) {
            getUpdateState().message.set(message)
        }
    }

    fun setBannerItems(bannerItemViewModels: List<BannerItem>) {
        categoryListViewModel.setBanners(bannerItemViewModels)
    }

    fun recycleItems() {
        // The type check runs on the CampaignItem entries themselves, not on their data.
        for (item in items.asSequence().filterIsInstance<ActionCallback>()) {
            item.onConfirm()
        }
    }

    fun setCategoryVisible(isVisible: Boolean) {
        categoryListViewModel.isCategoryVisible.set(isVisible)
    }

    /**
     * Collapses all campaign entries into one placeholder at the first one's position. Example:
     * [X, C1, C2, Y] becomes [X, placeholder, Y]; with no campaign entry nothing is added.
     */
    fun resetCampaignItems() {
        val index = items.indexOfFirst { it.type is CategoryItem.CampaignItem }
        items.removeAll(items.filter { it.type is CategoryItem.CampaignItem })
        if (index >= 0) {
            items.add(
                index,
                CampaignItem(CampaignPlaceholder(CategoryItem.CampaignItem()), CategoryItem.CampaignItem())
            )
        }
    }

    fun updateCampaignItems(
        campaignDataList: List<CampaignTagItem>,
        updateItemByType: SharedFlow<ItemUpdate>,
        handleFailByType: SharedFlow<Pair<CategoryItem, String>>
    ) {
        // An empty result keeps the placeholder and only stops its loading indicator.
        if (campaignDataList.isEmpty()) {
            val placeholder = findItemByType(CategoryItem.CampaignItem())?.data as? CampaignPlaceholder
            placeholder?.isLoading?.set(false)
        } else {
            // Each new entry takes its type from its child view model, so later campaign-id
            // lookups can find the section.
            items.replaceAllAt(
                campaignDataList.createChildItems(
                    presenter,
                    allowed,
                    lifecycleOwner,
                    viewModelScope.createChildScope(),
                    updateItemByType,
                    handleFailByType
                ).map { CampaignItem(it, it.type) },
                items.indexOf(findItemByType(CategoryItem.CampaignItem()))
            )
        }
    }

    fun refreshPageItem() {
        getViewModel<HomeRecyclerViewHorizontalWithTitleAdapterItem>(CategoryItem.ResourceItem)?.stopAllItems()
    }

    fun updateCategoryGroups(
        categoryGroupInfoItemsList: List<CategoryGroup>,
        updateItemByType: SharedFlow<ItemUpdate>,
        handleFailByType: SharedFlow<Pair<CategoryItem, String>>
    ) {
        // An entry takes its type from a recognised section class; any other view model is filed
        // under the bare CategoryGroupItem key.
        items.replaceAllAt(
            categoryGroupInfoItemsList.createItemList(
                presenter,
                allowed,
                lifecycleOwner,
                viewModelScope.createChildScope(),
                updateItemByType,
                handleFailByType
            ).map { viewModel ->
                CampaignItem(
                    viewModel,
                    when (viewModel) {
                        is HomeRecyclerViewHorizontalWithTitleAdapterItem -> viewModel.type
                        is HomeFanFicHorizontalAdapterItem -> viewModel.type
                        else -> CategoryItem.CategoryGroupItem()
                    }
                )
            },
            items.indexOf(findItemByType(CategoryItem.CategoryGroupItem()))
        )
    }

    fun refreshAdItem() {
        getViewModel<HomeRecyclerViewHorizontalWithTitleAdapterItem>(CategoryItem.WriteListItem)?.stopAllItems()
    }

    /**
     * Builds one fanfic section per group with two adapters of its own. Unpinned groups become
     * expandable and start collapsed, with one sub-group; pinned groups show all sub-groups.
     */
    fun updateCategoryItems(
        categoryGroupInfoItemsList: List<CategoryGroup>,
        updateItemState: SharedFlow<ItemUpdate>,
        handleFailCallback: SharedFlow<Pair<CategoryItem, String>>
    ) {
        val sections = categoryGroupInfoItemsList.map { categoryGroup ->
            val isCollapse = !categoryGroup.isPinned
            val section = HomeFanFicHorizontalAdapterItem(
                viewModelScope.createChildScope(),
                ItemRecyclerAdapter(presenter),
                ItemRecyclerAdapter(presenter),
                buildItems(categoryGroup, isCollapse, updateItemState, handleFailCallback),
                categoryGroup.groupName,
                isExpandable = isCollapse,
                type = CategoryItem.CategoryGroupItem(categoryGroup),
                updateTagItemByType = updateItemState,
                handleTagFailByType = handleFailCallback
            )
            CampaignItem(section, CategoryItem.CategoryGroupItem(categoryGroup))
        }
        items.replaceAllAt(sections, items.indexOf(findItemByType(CategoryItem.CategoryGroupItem())))
    }

    fun refreshHeaderItem() {
        getViewModel<HomeRecyclerViewHorizontalWithTitleAdapterItem>(CategoryItem.YouMayAlsoLikeItem)?.stopAllItems()
    }

    fun startBanners(bannerItemViewModels: List<BannerItem2>) {
        bannerListViewModel.showBanners(bannerItemViewModels)
    }

    /**
     * Removes every group and sub-category entry and leaves one loading placeholder, under the
     * group key, at the first removed position. Afterwards no sub-category entry remains.
     */
    fun resetCategoryGroups() {
        val index = items.indexOfFirst {
            it.type is CategoryItem.CategoryGroupItem || it.type is CategoryItem.CategoryItemGroup
        }
        items.removeAll(items.filter {
            it.type is CategoryItem.CategoryGroupItem || it.type is CategoryItem.CategoryItemGroup
        })
        if (index >= 0) {
            items.add(index, CampaignItem(CoverSettingItem(true), CategoryItem.CategoryGroupItem()))
        }
    }

    fun refreshCategoryItem(categoryGroup: CategoryGroup?) {
        getViewModel<HomeRecyclerViewHorizontalWithTitleAdapterItem>(CategoryItem.CategoryGroupItem(categoryGroup))
            ?.stopAllItems()
    }

    fun updateCategoryInfo(categoryInfoUpdate: CategoryGroup) {
        getViewModel<HomeFanFicHorizontalAdapterItem>(CategoryItem.CategoryGroupItem(categoryInfoUpdate))
            ?.showTagsLoaded()
    }

    fun refreshSubCategoryItem(categoryGroup: CategoryGroup?, fanFicSubGroupCategory: CategoryCacheInfo) {
        getViewModel<HomeFanFicHorizontalAdapterItem>(CategoryItem.CategoryGroupItem(categoryGroup))
            ?.findSubGroupItem(fanFicSubGroupCategory)
            ?.stopAllItems()
    }

    /**
     * Flattens all groups into one section per category, in order, each typed with its info and
     * group type so that keyed lookups match by id and name. A null list passes an empty list on.
     */
    fun setPageHeaderItems(
        categories: List<CategoryGroup>?,
        updateItemByType: SharedFlow<ItemUpdate>,
        handleFailByType: SharedFlow<Pair<CategoryItem, String>>
    ) {
        val sections = ArrayList<CampaignItem>()
        if (categories != null) {
            for (categoryGroup in categories) {
                sections.addAll(categoryGroup.categories.map { categoryCacheInfo ->
                    CampaignItem(
                        createItem(
                            categoryCacheInfo.name,
                            CategoryItem.CategoryItemGroup(categoryCacheInfo, categoryGroup.groupType),
                            lifecycleOwner = lifecycleOwner,
                            scope = viewModelScope.createChildScope(),
                            updateItemByType = updateItemByType,
                            handleFailByType = handleFailByType
                        ),
                        CategoryItem.CategoryItemGroup(categoryCacheInfo, categoryGroup.groupType)
                    )
                })
            }
        }
        items.replaceAllAt(sections, items.indexOf(findItemByType(CategoryItem.CategoryItemGroup())))
    }

    /**
     * The index comes from findItemByType, so it needs a slot whose data passes
     * isContentPlaceholder; if none does, the sub-category entries are still removed and no
     * placeholder is added.
     */
    fun resetSubCategories() {
        val index = items.indexOf(findItemByType(CategoryItem.CategoryItemGroup()))
        items.removeAll(items.filter { it.type is CategoryItem.CategoryItemGroup })
        if (index >= 0) {
            items.add(index, CampaignItem(CoverSettingItem(true), CategoryItem.CategoryItemGroup()))
        }
    }

    fun updateArticleHistory(
        articleHistoryAdapterItem: List<MyHistoryAdapterItem>,
        isLoading: Boolean
    ) {
        getViewModel<HomeRecyclerViewHorizontalWithTitleAdapterItem>(CategoryItem.RecentlyItem)
            ?.setCategoryItems(articleHistoryAdapterItem, isLoading)
    }

    fun refreshSubCategory(subCategory: CategoryCacheInfo?) {
        getViewModel<HomeRecyclerViewHorizontalWithTitleAdapterItem>(CategoryItem.CategoryItemGroup(subCategory))
            ?.stopAllItems()
    }

    /**
     * Turns the campaign slot into a placeholder that carries the message and false.
     */
    fun addCampaignMessage(message: String?) {
        items.replaceAt(
            CampaignItem(CampaignPlaceholder(CategoryItem.CampaignItem(), message, false), CategoryItem.CampaignItem()),
            items.indexOf(findItemByType(CategoryItem.CampaignItem()))
        )
    }

    fun refreshHistoryItem() {
        getViewModel<HomeRecyclerViewHorizontalWithTitleAdapterItem>(CategoryItem.RecentlyItem)?.stopAllItems()
    }

    /**
     * Puts a full-item retry message in the category-group slot; TapToRetryItem passes
     * isPlaceholder, so the slot can be replaced later.
     */
    fun addFirstItemMessage(message: String?) {
        items.replaceAt(
            CampaignItem(TapToRetryItem(true, message, TapToRetryType.FULL_ITEM), CategoryItem.CategoryGroupItem()),
            items.indexOf(findItemByType(CategoryItem.CategoryGroupItem()))
        )
    }

    fun refreshFanficItem() {
        getViewModel<HomeRecyclerViewHorizontalWithTitleAdapterItem>(CategoryItem.FooterItem)?.stopAllItems()
    }

    fun showCategoryErrorMessage(message: String?) {
        categoryListViewModel.showErrorMessage(message)
    }

    /**
     * Uses this instance's pageType, not a caller-supplied one.
     */
    fun refreshNewItem() {
        getViewModel<HomeRecyclerViewHorizontalWithTitleAdapterItem>(CategoryItem.PageTypeItem(pageType))
            ?.stopAllItems()
    }

    fun updateBannerMessage(message: String, bannerLocalItems: List<BannerItem2>) {
        bannerListViewModel.showError(message, bannerLocalItems)
    }
}
