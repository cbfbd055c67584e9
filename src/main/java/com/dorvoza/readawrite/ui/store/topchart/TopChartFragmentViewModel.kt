/*
 * Drives a top-chart screen that shows either ranked category articles or fan-tag articles,
 * depending on which InitialData variant is saved in the handle. Visibility and lifecycle events
 * flip two observable flags, and the first load starts once both allow it. Each load runs in
 * viewModelScope, asks TopChartDataSource for data, and folds the success or failure into the
 * current TopChartState held in mutableState. User actions either move the state and reload, or
 * publish a one-shot TopChartRequest through events. registerBus must be paired with onDestroyView
 * so the EventBus registration is removed.
 */
package com.dorvoza.readawrite.ui.store.topchart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.list.ArticleItem
import app.article.list.fromFanTagArticles
import app.article.list.toTitle
import app.articlelist3.ArticleCoverItem
import app.binding.adapters.ItemClickListener
import app.binding.adapters.VisibilityEvent
import app.binding.adapters.VisibilityListener
import app.callback3.ManagerLocator
import app.ui.util.EventBus
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.AvailableDateTopChart
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.articles.topchart.TopChartDataSource
import com.dorvoza.readawrite.business.articles.topchart.TopChartFailure
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.FanTagArticleData
import com.dorvoza.readawrite.ui.store.ArticlePageState
import com.dorvoza.readawrite.ui.store.TagSelectionState
import com.dorvoza.readawrite.ui.store.filterUnhiddenItems
import com.dorvoza.readawrite.ui.store.indexOfArticleGuid
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleListItem
import app.model3.ArticleDetailPageItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import java.util.Date
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import topchart.callback.FanTagClickListener

/**
 * ViewModel for TopChart fragment, managing state and business logic for TopChart UI.
 */
/** handle: The SavedStateHandle holding the initial data. */
/** species: The initial ArticleSpecies for the ViewModel. */
class TopChartFragmentViewModel(
        private val handle: SavedStateHandle,
        species: ArticleSpecies?,
        private val topChartManager: TopChartDataSource = ManagerLocator.getTopChartManager()
): ViewModel(), ItemClickListener, FanTagClickListener, VisibilityListener {

    // region Initial Data

    private var articleSpecies: ArticleSpecies? = species

    /**
     * Read once at construction; if the key "argInitialData" is missing, the non-null assertion
     * throws and the ViewModel cannot be created.
     */
    private val initialData: TopChartActivity.InitialData =
            handle.get<TopChartActivity.InitialData>("argInitialData")!!

    /**
     * Only the TopFanTag variant gets the txt_toret title; every other variant uses txt_top_chart.
     */
    val title: String = if (initialData is TopChartActivity.InitialData.TopFanTag) {
        UiHelper.getString(R.string.txt_toret)
    } else {
        UiHelper.getString(R.string.txt_top_chart)
    }

    // endregion

    // region State / Event

    private val mutableState = MutableLiveData<TopChartState>(TopChartState.InitialState())
    /**
     * Read-only view of mutableState; every transition below reads the current value and writes a
     * new one on the main thread.
     */
    val state: LiveData<TopChartState> = mutableState

    /**
     * Navigation and query requests are sent here as single events, so the fragment consumes each
     * one once.
     */
    val events = SingleLiveEvent<TopChartRequest>()

    private val userManager = ManagerLocator.getUserManager()

    // endregion

    // region private field

    private var hasLoaded = false

    /**
     * Starts true, so a fragment that is never hidden depends only on isResumed. The callback runs
     * only on a real change, so repeating the same value triggers nothing.
     */
    private var isThisTabSelected by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            loadIfReady()
        }
    }
    /**
     * Starts false, so nothing loads until the first LifeCycleChanged event reports the fragment
     * as not paused.
     */
    private var isResumed by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            loadIfReady()
        }
    }

    // endregion

    // region private method

    // Current State handling

    private fun showError(failure: TopChartFailure) {
        // The retry item carries the failure's title, so the error row shows a message matched to
        // the failure type.
        val errorItem = TapToRetryItem(true, failure.toTitle())
        val currentState = mutableState.value!!
        // A failed first load (InitialState) becomes ReadyState and a failed follow-up load
        // (LoadingState) becomes DisplayState. Those are the two states loadMoreOrRetry accepts
        // for a retry; any other state is replaced by a bare ReadyState.
        mutableState.value =
                when (currentState) {
                    is TopChartState.InitialState -> currentState.toReadyState(errorItem)
                    is TopChartState.LoadingState -> currentState.toDisplayState(errorItem)
                    else -> TopChartState.ReadyState(errorItem)
                }
    }

    // region apply result

    private fun applyFanTagResult(
            categoryId: Int,
            tagData: String,
            result: Pair<List<FanTagArticleData>, Date>
    ) {
        val (fanTagArticleList, displayDate) = result

        // The category id and the tag text from InitialData are passed through, so the converted
        // items keep the fan tag they belong to.
        val articleList =
                fanTagArticleList.fromFanTagArticles(categoryId, null, tagData, false)

        // The fan-tag result always replaces the whole state, whatever state was current.
        mutableState.value = TopChartState.EmptyState(displayDate, articleList)
    }

    private fun applyTopChartResult(result: Triple<List<Article>, AvailableDateTopChart, Date>) {
        val (articleList, availableDate, displayDate) = result

        // Both settings are read once per result and applied the same way to every cover item in
        // the list.
        val showAllCoverEnabled = ManagerLocator.getSettingManager().isShowAllCoverEnabled
        val titleTextSize = ManagerLocator.getSettingManager().getTitleTextSize()

        val newItems =
                articleList.map {
                    // rank comes from topChartCurrentOrder, total from topChartPreviousOrder, and
                    // the label from the publisher id, which is null when there is no publisher.
                    ArticleCoverItem(
                            article = it,
                            rank = it.topChartCurrentOrder,
                            total = it.topChartPreviousOrder,
                            highlighted = showAllCoverEnabled,
                            coverSize = titleTextSize,
                            labelRes = it.getPublisher()?.id,
                            isFavorite = it.isCollaboration()
                    )
                }

        val currentState = mutableState.value!!
        mutableState.value =
                when (currentState) {
                    is TopChartState.InitialState -> {
                        // In InitialState this is the first page, so the dates and items are set
                        // through toItemsState. In LoadingState only the new items are merged, and
                        // the state keeps its own dates.
                        currentState.toItemsState(displayDate, availableDate, newItems)
                    }
                    is TopChartState.LoadingState -> {
                        currentState.toItemsWithNewItems(newItems)
                    }
                    else -> {
                        TopChartState.ItemsState(displayDate, availableDate, newItems)
                    }
                }
    }

    // endregion

    private fun isVisibleAndSelected(): Boolean {
        return isResumed && isThisTabSelected
    }

    /**
     * hasLoaded is set as soon as the coroutine is launched, not when it ends. A visibility change
     * during a slow request therefore cannot start a second request.
     */
    private fun load() {
        viewModelScope.launch {
            when (val data = initialData) {
                is TopChartActivity.InitialData.TopChart -> {
                    // The saved data is copied with the current articleSpecies, so a species set
                    // through setArticleSpecies overrides the saved one. currentDate is null until
                    // some state holds a displayDate.
                    loadForCategory(
                            data = data.copy(articleSpecies = articleSpecies),
                            currentDate = mutableState.value?.displayDate
                    )
                }
                is TopChartActivity.InitialData.TopFanTag -> loadForTopFanTag(data)
            }
        }
        hasLoaded = true
    }

    private suspend fun loadForCategory(
            data: TopChartActivity.InitialData.TopChart,
            currentDate: Date?
    ) {
        // Fields of InitialData map to request parameters as written: supCategoryId to
        // subCategoryId, isTranslate to filter, isFanFic to isToday.
        val result =
                topChartManager.getTopChartArticles(
                        categoryId = data.id,
                        subCategoryId = data.supCategoryId,
                        articleSpecies = data.articleSpecies,
                        filter = data.isTranslate,
                        currentDate = currentDate,
                        isToday = data.isFanFic
                )

        // On failure the method returns after showError, so the success branch below never sees a
        // null success value.
        if (result.isFailure) {
            showError(result.failure!!)
            return
        }

        applyTopChartResult(result.success!!)
    }

    private suspend fun loadForTopFanTag(data: TopChartActivity.InitialData.TopFanTag) {
        val result =
                topChartManager.getFanTagArticles(
                        fantagId = data.categoryGroupId,
                        articleSpecies = data.articleSpecies
                )
        if (result.isFailure) {
            showError(result.failure!!)
            return
        }

        applyFanTagResult(
                categoryId = data.categoryGroupId,
                tagData = data.title,
                result = result.success!!
        )
    }

    /**
     * Example: in InitialState the resume event turns isResumed from false to true, both flags are
     * true and hasLoaded is false, so load runs. Hiding and then showing the tab later does not
     * reload, because hasLoaded is already true.
     */
    private fun loadIfReady() {
        if (isVisibleAndSelected() && !hasLoaded) {
            load()
        }
    }

    // endregion

    // region Adapter Interface

    override fun onFanTagClick(item: ArticleItem) {
        emitArticleNavigation(item.articleGuid)
    }

    /** Callback for FanTag More click. */
    override fun onFanTagMoreClick(item: ArticleItem) {
        // The query title joins the group name, a space and the localized txt_all_2 string. The
        // tag selection holds the item's tagData, or nothing when tagData is null.
        events.value =
                TopChartRequest.QueryRequest(
                        item.categoryId,
                        null,
                        null,
                        "${item.categoryGroupName} ${UiHelper.getString(R.string.txt_all_2)}",
                        NewCacheType.HIT,
                        PageType.FANFIC(),
                        CategoryTagStyle.TagFanFic,
                        CategoryGroupType.CategoryCache,
                        false,
                        articleSpecies,
                        TagSelectionState(listOfNotNull(item.tagData), emptyList(), false)
                )
    }

    override fun onItemClicked(articleItemViewModel: ListItem2) {
        // Clicks on anything other than an ArticleListItem with a guid are ignored.
        val model = articleItemViewModel as? ArticleListItem ?: return
        val guid = model.articleGuid ?: return
        emitArticleNavigation(guid)
    }

    // endregion

    // region Fragment interface

    fun loadMoreOrRetry() {
        // ReadyState and DisplayState are the states showError produces, so this retries only
        // after an error. The state goes back to InitialState or LoadingState, which decides how
        // applyTopChartResult merges the next result.
        val newState =
                when (val currentState = mutableState.value) {
                    is TopChartState.ReadyState -> currentState.toInitialState()
                    is TopChartState.DisplayState -> currentState.toLoadingState()
                    else -> null
                }
        if (newState != null) {
            mutableState.value = newState
            load()
        }
    }

    /**
     * Only ItemsState and DisplayState can take the loadNext transitions. Other states leave
     * mutableState unchanged and start no request.
     */
    fun setLoadingState() {
        val newState =
                when (val currentState = mutableState.value) {
                    is TopChartState.ItemsState -> currentState.loadNextWeekFromItems()
                    is TopChartState.DisplayState -> currentState.loadNextWeekFromDisplay()
                    else -> null
                }

        if (newState != null) {
            mutableState.value = newState
            load()
        }
    }

    /**
     * Same pattern as setLoadingState, but using the loadPrevious transitions of the state.
     */
    fun setFailedState() {
        val newState =
                when (val currentState = mutableState.value) {
                    is TopChartState.ItemsState ->
                            currentState.loadPreviousWeekFromItems()
                    is TopChartState.DisplayState ->
                            currentState.loadPreviousWeekFromDisplay()
                    else -> null
                }

        if (newState != null) {
            mutableState.value = newState
            load()
        }
    }

    // Replaces the species filter and reloads
    fun setArticleSpecies(species: ArticleSpecies?) {
        // load runs here without the visibility check, so a species change reloads even while the
        // tab is hidden.
        articleSpecies = species
        load()
    }

    // endregion

    // region override

    // Handle when Lifecycle or IsHidden changed
    override fun onVisibilityEvent(changeType: VisibilityEvent) {
        when (changeType) {
            is VisibilityEvent.HiddenChanged -> {
                // A hidden fragment counts as not selected, and showing it sets the flag back to
                // true, which may start the first load.
                isThisTabSelected = !changeType.isHidden
            }
            is VisibilityEvent.LifeCycleChanged -> {
                isResumed = !changeType.isPaused
            }
        }
    }

    // endregion

    fun registerBus() {
        EventBus.register(this)
    }

    fun onDestroyView() {
        EventBus.unregister(this)
    }

    // region Helper

    private fun emitArticleNavigation(articleGuid: String) {
        // Navigation works only when article items are on screen (ItemsState or EmptyState); in
        // any other state the click does nothing.
        val items =
                when (val currentState = mutableState.value) {
                    is TopChartState.ItemsState -> currentState.displayItems
                    is TopChartState.EmptyState -> currentState.displayItems
                    else -> null
                } ?: return
        // The pager gets only unhidden items, so the index is computed against this filtered list,
        // not against the displayed one.
        val filteredItems = items.filterUnhiddenItems() ?: return

        val index = filteredItems.indexOfArticleGuid(articleGuid)
        // A fresh LiveData wraps the list, so the detail pager holds its own holder rather than
        // this ViewModel's state.
        val articleListState = MutableLiveData<List<ArticleDetailPageItem>>(filteredItems)
        val articlePageState = ArticlePageState(articleListState, index)
        events.value = TopChartRequest.ManageDataRequest(articlePageState)
    }

    // endregion
}
