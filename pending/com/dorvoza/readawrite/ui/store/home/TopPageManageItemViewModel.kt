/*
 * Holds the ordered sections of a store home page and sends commands from the screen to the view
 * model behind each section. Each HomePageListItem pairs a CategoryItem.ContentItem type with an
 * optional view model. Most methods find the first entry whose type equals the given one, cast its
 * view model to a panel class, and do nothing if either step fails. The list itself lives in
 * itemsState and changes only through setItems, while changes inside a panel go through that
 * panel's own fields. The two banner view models are created once here and reused, so the
 * internet-saving flag can detach and reattach them.
 */
package com.dorvoza.readawrite.ui.store.home

import app.binding.adapters.HomeRecyclerViewHorizontalTagAndItemsViewModel
import app.binding.adapters.HomeRecyclerViewHorizontalWithTitleAdapterItem
import adapters.ItemClickListener
import app.binding.adapters.ListPresenter
import app.binding.adapters.ReadingView
import adapters.SectionActionListener
import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.item.ArticleViewModelState
import app.banner.BannerItem
import app.banner.BannerItem2
import app.banner.BannerSectionItem
import app.banner.BannerSectionViewModel
import app.banner.BannerView2
import app.campaign.CategoryItem
import campaign.ContentItemClickListener
import app.campaign.ItemSource
import app.campaign.Refreshable
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.setting.ISettingManager
import app.model3.ItemCallbacks
import app.model3.TapToRetryItem
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import app.networkstatus.NetworkConnectivityObserver
import app.readinghistory.ResultCallback
import app.settingcategory.PageTypeItem
import app.settingcategory.RefreshView
import storearticle.GridArticleListener
import topchart.callback.ArticleClickListener
import app.ui.util.replaceAt

/**
 * Of the listed interfaces, only getUpdateState is overridden here; being abstract, the class
 * leaves any other abstract members to subclasses. The pageType is read once, at construction, and
 * context is used only to build storeState.
 */
abstract class TopPageManageItemViewModel(
    val isInternetSavingModeEnabled: ObservableBoolean,
    pageType: PageType,
    context: Context
) : ViewModel(), SectionActionListener, ItemClickListener,
    ISettingManager.OnSavingModeChangedListener, ISettingManager.OnShowAllCoverChangedListener,
    ISettingManager.OnTextSizeChangedListener,
    BannerView2, GridArticleListener, ContentItemClickListener,
    ReadingView,
    ArticleClickListener, Refreshable, ResultCallback, ItemSource, RefreshView {

    val savingFlag: AtomicBoolean = AtomicBoolean(false)
    private val isFanfic = pageType is PageType.FANFIC

    /**
     * Created once and never replaced, so the banner methods below keep updating it even while
     * updateInternetSaving has detached it from the item list.
     */
    val bannerList = BannerSectionViewModel()
    val localBannerList = BannerSectionItem()
    /**
     * Starts disabled with no message; showErrorMessage is the only method here that enables it.
     */
    private val settingState = TapToRetryItem(
        enabled = false,
        message = null
    )
    /**
     * Built once at construction from the given context.
     */
    val storeState = NetworkConnectivityObserver(context).observe()
    /**
     * Starts false; in this class only showErrorMessage writes it, setting it back to false.
     */
    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState
    /**
     * Starts empty, so every lookup below finds nothing and returns its default until setItems is
     * called.
     */
    private val itemsState = MutableStateFlow<List<HomePageListItem>>(listOf())
    val itemsFlow: StateFlow<List<HomePageListItem>> = itemsState

    // View models of the current items, leaving out entries without one
    val mergedItems = itemsFlow.mapNotNull { items ->
        items.mapNotNull { item -> item.itemViewModel }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * Any later change to the shared flag rebuilds the banner entries, but nothing runs at
     * construction, so the current value must be applied some other way when the class is built.
     */
    init {
        isInternetSavingModeEnabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The cast holds because this callback is registered only on an ObservableBoolean.
                val mode = (sender as ObservableBoolean).get()
                updateInternetSaving(mode)
            }
        })
    }

    override fun getUpdateState(): TapToRetryItem = settingState

    fun showErrorMessage(message: String) {
        // Clears the loading flag and sets the retry message; the message only shows if
        // the retry item is enabled first.
        loadingState.value = false
        getUpdateState().enabled.set(true)
        getUpdateState().message.set(message)
    }

    /**
     * Starts the loading state of the first entry whose type equals type, if that entry holds a
     * title-list panel.
     */
    fun closeItem(type: CategoryItem.ContentItem.YouMayAlsoLike) {
        (itemsFlow.value.find { item ->
            item.type == type
        }?.itemViewModel as? HomeRecyclerViewHorizontalWithTitleAdapterItem)?.apply {
            showLoading()
        }
    }

    /**
     * With saving on, the TopBanner and MenuBanner entries keep their type and position but lose
     * their view model, so mergedItems drops them. With saving off, they get bannerList and
     * localBannerList back.
     */
    fun updateInternetSaving(isInternetSavingModeEnabled: Boolean) {
        val currentItems = itemsFlow.value
        // Edits a copy so that itemsState is replaced in one step by setItems instead of being
        // changed in place.
        val list = currentItems.toMutableList()

        (itemsFlow.value.find { item ->
            item.type is CategoryItem.ContentItem.TopBanner
        }?.type as? CategoryItem.ContentItem.TopBanner)?.apply {
            HomePageListItem(
                type = this,
                itemViewModel = if (isInternetSavingModeEnabled) {
                    null
                } else {
                    bannerList
                }
            ).also { new ->
                val index = currentItems.indexOfFirst { it.type == this }
                list.replaceAt(new, index)
            }
        }

        (itemsFlow.value.find { item ->
            item.type is CategoryItem.ContentItem.MenuBanner
        }?.type as? CategoryItem.ContentItem.MenuBanner)?.apply {
            HomePageListItem(
                type = this,
                itemViewModel = if (isInternetSavingModeEnabled.not()) {
                    localBannerList
                } else {
                    null
                }
            ).also { new ->
                val index = currentItems.indexOfFirst { it.type == this }
                list.replaceAt(new, index)
            }
        }

        // Publishes the list even when neither banner entry exists, in which case it holds the
        // same entries as before.
        setItems(list)
    }

    /**
     * Maps 1, 2 and 3 to the matching ItemCallbacks setter and calls it on each child of every
     * panel that supports it. For example, textSize 2 calls setTextSize2X on every ItemCallbacks
     * child. Any other value returns before any panel is visited.
     */
    fun applyTextSize(textSize: Int) {
        val listener: (ItemCallbacks) -> Unit = when (textSize) {
            1 -> ItemCallbacks::setTextSize1X
            2 -> ItemCallbacks::setTextSize2X
            3 -> ItemCallbacks::setTextSize3X
            else -> return
        }
        itemsFlow.value.forEach { entry ->
            when (val item = entry.itemViewModel) {
                is HomeRecyclerViewHorizontalWithTitleAdapterItem -> {
                    item.items.filterIsInstance<ItemCallbacks>().forEach(listener)
                }

                is HomeRecyclerViewHorizontalTagAndItemsViewModel -> {
                    item.items.filterIsInstance<ItemCallbacks>().forEach(listener)
                }

                is BannerSectionItem -> {
                    // The banner items are held in a nullable observable field, so a null value is
                    // skipped.
                    item.items.get()?.filterIsInstance<ItemCallbacks>()
                        ?.forEach(listener)
                }

                is PageTypeItem -> {
                    // A PageTypeItem takes the setter itself instead of passing it to children.
                    listener(item)
                }
                else -> {}
            }
        }
    }

    fun setItems(newItems: List<HomePageListItem>) {
        itemsState.value = newItems
    }

    /**
     * Disposes every entry but leaves the list in place; a new list must be set with setItems
     * before the old entries are used again.
     */
    fun disposeItems() {
        itemsFlow.value.toList().forEach { entry ->
            entry.dispose()
        }
    }

    /**
     * Resets one section. A TopBanner entry restarts bannerList, a MenuBanner entry puts
     * localBannerList into loading, and the four listed list types clear their title-list panel.
     * Other types are ignored.
     */
    fun onItemClicked(type: CategoryItem.ContentItem) {
        when (type) {
            is CategoryItem.ContentItem.TopBanner -> {
                clearBannerList()
            }
            is CategoryItem.ContentItem.MenuBanner -> {
                clearLocalBannerList()
            }
            is CategoryItem.ContentItem.YouMayAlsoLike,
            is CategoryItem.ContentItem.TopWeek,
            is CategoryItem.ContentItem.ContinueReading,
            is CategoryItem.ContentItem.SettingCategory -> {
                itemsFlow.value.find {
                    it.type == type
                }?.itemViewModel?.run {
                    (this as? HomeRecyclerViewHorizontalWithTitleAdapterItem)?.apply {
                        clearItems()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Returns from inside forEach (which is inlined) at the first YouMayAlsoLike entry that holds
     * a title-list panel. The local index is never changed, so it returns -1 if there is no such
     * entry.
     */
    fun getIndexOfLList(): Int {
        var index = -1
        itemsFlow.value.withIndex().forEach { entry ->
            (entry.value.itemViewModel as? HomeRecyclerViewHorizontalWithTitleAdapterItem)?.apply {
                if (entry.value.type is CategoryItem.ContentItem.YouMayAlsoLike) {
                    return entry.index
                }
            }
        }
        return index
    }

    /**
     * Works like getIndexOfLList, but for the first SettingCategory entry that holds a title-list
     * panel.
     */
    fun getIndexOfGList(): Int {
        var index = -1
        itemsFlow.value.withIndex().forEach { entry ->
            (entry.value.itemViewModel as? HomeRecyclerViewHorizontalWithTitleAdapterItem)?.apply {
                if (entry.value.type is CategoryItem.ContentItem.SettingCategory) {
                    return entry.index
                }
            }
        }
        return index
    }

    /**
     * Returns null when no entry has an equal type or its view model is not a title-list panel.
     */
    fun findPanelFor(type: CategoryItem.ContentItem): ListPresenter? {
        (itemsFlow.value.find {
            it.type == type
        }?.itemViewModel as? HomeRecyclerViewHorizontalWithTitleAdapterItem).let { panel ->
            return panel?.presenter
        }
    }

    /**
     * Finds the first YouMayAlsoLike type, then the first entry equal to it, and returns that
     * panel's item count. It returns 0 if either is missing or the view model is a different
     * class.
     */
    fun countItemsOfTypeL(): Int {
        val contentType = (itemsFlow.value.find { item ->
            item.type is CategoryItem.ContentItem.YouMayAlsoLike
        }?.type as? CategoryItem.ContentItem.YouMayAlsoLike) ?: return 0
        return itemsFlow.value.find {
            it.type == contentType
        }?.itemViewModel.let { (it as? HomeRecyclerViewHorizontalWithTitleAdapterItem)?.items }?.size ?: 0
    }

    /**
     * For title-list panels, flips showTitle only when the panel is single-row; for MixedCategory,
     * flips showMore only when the panel is special. Calling it twice restores the original value.
     */
    fun toggleItemState(type: CategoryItem.ContentItem) {
        when (type) {
            is CategoryItem.ContentItem.Campaign,
            is CategoryItem.ContentItem.TopWeek,
            is CategoryItem.ContentItem.YouMayAlsoLike,
            is CategoryItem.ContentItem.ContinueReading,
            is CategoryItem.ContentItem.SettingCategory,
            is CategoryItem.ContentItem.CategoryCache,
            is CategoryItem.ContentItem.SubCategoryCache-> {
                itemsFlow.value.find {
                    it.type == type
                }?.itemViewModel?.run {
                    (this as? HomeRecyclerViewHorizontalWithTitleAdapterItem)?.apply {
                        if(isSingleRow) {
                            showTitle.set(showTitle.get().not())
                        }
                    }
                }
            }
            is CategoryItem.ContentItem.MixedCategory -> {
                itemsFlow.value.find {
                    it.type == type
                }?.itemViewModel?.run {
                    (this as? HomeRecyclerViewHorizontalTagAndItemsViewModel)?.apply {
                        if (isSpecial) {
                            showMore.set(!showMore.get())
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Returns true when there is no YouMayAlsoLike entry, when its view model is not a title-list
     * panel, or when that panel has no items.
     */
    fun isEmptyForLList(): Boolean {
        val contentType = (itemsFlow.value.find { item ->
            item.type is CategoryItem.ContentItem.YouMayAlsoLike
        }?.type as? CategoryItem.ContentItem.YouMayAlsoLike) ?: return true
        return itemsFlow.value.find {
            it.type == contentType
        }?.itemViewModel.let { (it as? HomeRecyclerViewHorizontalWithTitleAdapterItem)?.items }.isNullOrEmpty()
    }

    /**
     * Returns false when there is no YouMayAlsoLike entry, no panel presenter, or the presenter's
     * items are null; otherwise checks each item's articleGuid against id.
     */
    fun containsItemWithId(id: String?): Boolean {
        val contentType = (itemsFlow.value.find { item ->
            item.type is CategoryItem.ContentItem.YouMayAlsoLike
        })?.type as? CategoryItem.ContentItem.YouMayAlsoLike
        val presenter = findPanelFor(contentType ?: return false) ?: return false
        return presenter.items?.any {
            (it as? ArticleViewModelState)?.articleGuid == id
        } ?: false
    }

    /**
     * Only group 0 qualifies, with a page index of at most 10. For example, (0, 10) gives true,
     * while (0, 11) and (1, 0) give false.
     */
    fun isValidPage(groupId: Int, pageIndex: Int): Boolean {
        return groupId == 0 && pageIndex <= 10
    }

    /**
     * An empty panel is moved to its empty state (title lists) or content state (MixedCategory). A
     * non-empty panel receives an empty append with the flag set to true.
     */
    fun refreshItem(type: CategoryItem.ContentItem) {
        when (type) {
            is CategoryItem.ContentItem.TopWeek,
            is CategoryItem.ContentItem.YouMayAlsoLike,
            is CategoryItem.ContentItem.CategoryCache,
            is CategoryItem.ContentItem.SubCategoryCache,
            is CategoryItem.ContentItem.ContinueReading,
            is CategoryItem.ContentItem.SettingCategory -> {
                itemsFlow.value.find {
                    it.type == type
                }?.itemViewModel?.run {
                    (this as? HomeRecyclerViewHorizontalWithTitleAdapterItem)?.apply {
                        if (items.isEmpty()) {
                            showEmpty()
                        } else {
                            appendItems(listOf(), true)
                        }
                    }
                }
            }
            is CategoryItem.ContentItem.MixedCategory -> {
                itemsFlow.value.find {
                    it.type == type
                }?.itemViewModel?.run {
                    (this as? HomeRecyclerViewHorizontalTagAndItemsViewModel)?.apply {
                        if (items.isEmpty()) {
                            showContent()
                        } else {
                            appendItems(listOf(), true)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Scrolls the panel for one of the listed types to the position given by option; for other
     * types it does nothing.
     */
    fun setItemOption(type: CategoryItem.ContentItem, option: Int) {
        when (type) {
            is CategoryItem.ContentItem.CategoryCache,
            is CategoryItem.ContentItem.SubCategoryCache,
            is CategoryItem.ContentItem.TopWeek,
            is CategoryItem.ContentItem.SettingCategory,
            is CategoryItem.ContentItem.ContinueReading,
            is CategoryItem.ContentItem.YouMayAlsoLike -> {
                itemsFlow.value.find {
                    it.type == type
                }?.itemViewModel?.run {
                    (this as? HomeRecyclerViewHorizontalWithTitleAdapterItem)?.apply {
                        scrollTo(option)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Each banner method below only forwards to bannerList or localBannerList, whether or not the
     * matching entry currently holds that view model.
     */
    fun clearBannerList() {
        bannerList.startRetry()
    }

    fun clearLocalBannerList() {
        localBannerList.showLoading()
    }

    fun setBannerItems(bannerItemViewModels: List<BannerItem>) {
        bannerList.setBanners(bannerItemViewModels)
    }

    /**
     * Writes isShown straight into bannerList's hasError field.
     */
    fun setBannerShown(isShown: Boolean) {
        bannerList.hasError.set(isShown)
    }

    fun setLocalBannerItems(bannerItemViewModels: List<BannerItem2>) {
        localBannerList.showBanners(bannerItemViewModels)
    }

    fun addBannerTitle(title: String?) {
        bannerList.showErrorMessage(title)
    }

    fun setLocalBannerMessage(message: String, bannerLocalItems: List<BannerItem2>) {
        localBannerList.showError(message, bannerLocalItems)
    }

    fun clearBannerAll() {
        bannerList.resetLoading()
    }

    fun clearLocalBannerAll() {
        localBannerList.showErrorItemLoading()
    }

    /**
     * Runs onItemClicked for each entry of the current snapshot, so both banners restart and every
     * listed title-list panel is cleared.
     */
    fun refreshAllItems() {
        itemsFlow.value.forEach { entry ->
            onItemClicked(type = entry.type)
        }
    }
}
