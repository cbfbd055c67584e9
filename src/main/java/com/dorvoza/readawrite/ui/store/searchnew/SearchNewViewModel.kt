/*
 * Holds the search screen's state as observable fields for data binding, plus per-tab article
 * lists and loading flags keyed by tab name. The init block seeds every tab in
 * SearchNewActivity.searchTabs. After that, updateArticles replaces a tab's list, and resetTab and
 * resetTabs clear the loading flags. Toggling favorite-only flips the bound flag, saves it, and
 * posts a scroll event.
 */
package com.dorvoza.readawrite.ui.store.searchnew

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.utils.AppPreferences
import app.model3.ListItem
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import app.utils.SingleLiveEvent

class SearchNewViewModel : ViewModel() {
    val searchText = ObservableField("")
    var selectedTab = "all"
    val tabs = ObservableField(listOf<ListItem>())
    /**
     * Starts from AppPreferences.isUnusedFlag(), while toggling writes through setUnusedFlag, so the
     * initial value and the saved value go through different calls.
     */
    val favoriteOnly = ObservableBoolean(AppPreferences.isUnusedFlag())

    /**
     * A plain flag that changes only through setResultsUpdated; nothing in this class sets it on
     * its own.
     */
    private var resultsUpdated = false
    /**
     * Kept private so only this class posts to it; it receives true on each favorite-only toggle.
     */
    private val _scrollEvent = SingleLiveEvent<Boolean>()
    val scrollEvent: SingleLiveEvent<Boolean> get() = _scrollEvent

    // ObservableFields
    val tags = ObservableField<List<CategoryArticleTagAdapterItem>>(listOf())
    val historyVisible = ObservableBoolean(false)
    val searchResultVisible = ObservableBoolean(false)
    val loading = ObservableBoolean(false)
    val pullToRefresh = ObservableBoolean(false)
    val progress = ObservableBoolean(false)
    val tapToRetry = ObservableBoolean(false)
    val empty = ObservableBoolean(false)

    private var tabsReset = false
    private val articlesByTab = mutableMapOf<String, List<Article>>()
    /**
     * Each tab keeps one ObservableBoolean that is mutated, never replaced, so a view bound to the
     * object from loadingFor stays bound across resets.
     */
    private val loadingByTab = mutableMapOf<String, ObservableBoolean>()

    /**
     * Seeding here means articlesFor and loadingFor have an entry for each listed tab before any
     * load.
     */
    init {
        SearchNewActivity.searchTabs.forEach { tab -> resetTab(tab) }
    }

    fun resetTab(tab: String) {
        articlesByTab[tab] = listOf()

        // ObservableBoolean.set returns Unit, never null, so the let branch runs only when the tab
        // has no flag yet; an existing flag is reused.
        loadingByTab[tab]?.set(false) ?: let { loadingByTab[tab] = ObservableBoolean(false) }
    }

    fun articlesFor(tab: String): List<Article> {
        // An unknown tab gets an empty list instead of null.
        return articlesByTab[tab] ?: listOf()
    }

    /**
     * Unlike resetTab, this clears only the loading flags and leaves every stored article list in
     * place.
     */
    fun resetTabs() {
        tabsReset = true
        loadingByTab.values
            .forEach { it.set(false) }
    }

    /**
     * Returns null for a tab that was never passed to resetTab, because only resetTab creates
     * flags.
     */
    fun loadingFor(tab: String): ObservableBoolean? {
        return loadingByTab[tab]
    }

    fun setSearchText(currentText: String) {
        searchText.set(currentText)
    }

    fun setHistoryVisible(visible: Boolean) {
        historyVisible.set(visible)
    }

    fun setSearchResultVisible(visible: Boolean) {
        searchResultVisible.set(visible)
    }

    fun setEmpty(empty: Boolean) {
        this.empty.set(empty)
    }

    fun setTapToRetry(tapToRetry: Boolean) {
        this.tapToRetry.set(tapToRetry)
    }

    fun setPullToRefresh(pullToRefresh: Boolean) {
        this.pullToRefresh.set(pullToRefresh)
    }

    fun setProgress(progress: Boolean) {
        this.progress.set(progress)
    }

    fun setLoading(loading: Boolean) {
        this.loading.set(loading)
    }

    fun updateArticles(tab: String, articles: List<Article>) {
        articlesByTab[tab] = articles

        // Stores articles even for a tab without a flag, but creates no flag, so loadingFor still
        // returns null for that tab.
        loadingByTab[tab]?.set(false)
    }

    fun isResultsUpdated(): Boolean {
        return resultsUpdated
    }

    fun setResultsUpdated(resultsUpdated: Boolean) {
        this.resultsUpdated = resultsUpdated
    }

    /**
     * Uses INVISIBLE, not GONE, so a hidden view keeps its layout space.
     */
    fun toVisibility(visible: Boolean) = if (visible) View.VISIBLE else View.INVISIBLE

    /**
     * Steps run in this order: flip the bound value, persist it, then ask observers to scroll.
     */
    fun toggleFavoriteOnly() {
        val enabled = !favoriteOnly.get()
        favoriteOnly.set(enabled)
        AppPreferences.setUnusedFlag(enabled)
        _scrollEvent.post(true)
    }
}
