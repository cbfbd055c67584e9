/*
 * Presenter for the new search screen that turns SuggestListener text, focus and click events into
 * calls on SearchNewView. When the view reports empty search text, query changes go to a tag
 * search; otherwise they go to paged autocomplete. Either result replaces the shared items list,
 * which is then pushed to the view. Removing a suggestion or clearing history calls the search
 * manager before items is rewritten, and coroutine work runs on the main dispatcher, so view calls
 * happen there.
 */
package app.search

import app.articles.search.ISearchArticleManager
import app.articles.search.SearchPageState
import app.articles.search.getFanTags
import app.store.articlecard.toPinTagItems
import app.articles.autocomplete.AutoCompleteCallback
import app.callback3.ManagerLocator
import app.listitem.PageTypeHeaderItem
import app.listitem.TagSelectItem
import app.model2.ArticleRecord
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewViewModel
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import app.model3.ListItem2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SearchNewPresenter(
    val view: SearchNewView,
    private var state: SearchPageState,
    private val searchViewModel: SearchNewViewModel?,
    private val scope: CoroutineScope = GlobalScope
) : SuggestListener {

    /**
     * Current suggestion rows; each path that shows suggestions replaces or edits this list, then
     * passes it to showItems.
     */
    private var items: MutableList<ListItem2> = mutableListOf()

    /**
     * Filter headers for the three page types, appended after the matches only when a quoted
     * keyword row exists.
     */
    private val tags = listOf(
        PageTypeHeaderItem(PageType.ORIGINAL),
        PageTypeHeaderItem(PageType.FANFIC()),
        PageTypeHeaderItem(PageType.CARTOON)
    )

    /**
     * Resolved on first use, so ManagerLocator is not consulted until a search action needs the
     * manager.
     */
    private val searchArticleManager: ISearchArticleManager by lazy { createSearchArticleManager() }

    private fun createSearchArticleManager() = ManagerLocator.getRecommendManager()

    /**
     * Only a successful fan-tag result reaches the view, as pinned fan tag items.
     */
    private fun loadPinFanTags() {
        scope.launch(Dispatchers.Main) {
            searchArticleManager.getFanTags().onSuccess { tags ->
                val items = tags.toPinTagItems(isFanTag = true)
                view.showTagItems(items)
            }
        }
    }

    /**
     * Commits a keyword: closes suggestions and keyboard, writes the text back into the field,
     * then shows results with the given selected flag.
     */
    private fun applySearch(keyword: String, selected: Boolean) {
        view.hideSuggestions2()
        view.hideKeyboard2()
        view.setSearchText(keyword)
        view.showSearchResult(keyword, selected)
    }

    /**
     * Requests page 0 of autocomplete matches; empty and error outcomes both hide the suggestion
     * and empty panes.
     */
    private fun fetchSuggestions(keyword: String) {
        val manager = searchArticleManager
        val page = 0
        manager.autoComplete(keyword, page, object : AutoCompleteCallback {
            override fun onEmpty(keyword: String?) {
                view.setSuggestionsVisible(false)
                view.setEmptyVisible(false)
            }

            override fun onResult(query: String?, searchSuggestions: List<ArticleRecord>, selected: Boolean) {
                val kw = keyword
                // Each match is highlighted against the typed keyword, not against the query the
                // callback echoes back.
                val suggestions = searchSuggestions.map {
                    val highlighted = UiHelper.highlightMatches(it.key, kw, R.color.branded_primary_red500)
                    SuggestItem(it.key, it.label, highlighted, it.flag == true)
                }
                // A query longer than one character yields a pinned, selected row showing it in
                // curly quotes, fully highlighted; "ab" gives “ab”, while "a" or null gives no
                // row.
                val keywordItem = query?.takeIf { it.length > 1 }?.let {
                    val item = "“$it”"
                    SuggestItem(
                        suggestText = it,
                        detail = null,
                        spanText = UiHelper.highlightMatches(item, item, R.color.branded_primary_red500),
                        selected = true,
                        pinned = true
                    )
                }
                // The final order is keyword row, matches, then the three headers; without a
                // keyword row, only the matches are shown.
                items = suggestions.toMutableList()
                if (keywordItem != null) {
                    items.add(0, keywordItem)
                    items.addAll(tags)
                }
                view.showItems(items)
                view.setSuggestionsVisible(true)
            }

            override fun onError(message: String?) {
                view.setSuggestionsVisible(false)
                view.setEmptyVisible(false)
            }
        })
    }

    /**
     * Main.immediate starts the work without a dispatch when already on the main thread; this path
     * launches in GlobalScope rather than scope.
     */
    private fun searchSuggestTags(keyword: String) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val result = searchArticleManager.searchTagsByKeyword(keyword)
            if (result.isFailure) {
                view.setSuggestionsVisible(false)
                view.setEmptyVisible(false)
                return@launch
            }
            val suggestions = result.success
            // A null label marks a suggested row, and any other label marks a history row kept in
            // detail; a null or empty list falls through to hiding both panes.
            if (!suggestions.isNullOrEmpty()) {
                items = suggestions.map {
                    SuggestItem(
                        suggestText = it.key,
                        detail = it.label,
                        spanText = UiHelper.highlightMatches(it.key, keyword, R.color.branded_primary_red500),
                        selected = it.flag == true,
                        itemType = if (it.label == null) SuggestItem.ItemType.SuggestedItemType
                        else SuggestItem.ItemType.HistoryItemType
                    )
                }.toMutableList()
                view.showItems(items)
                view.setSuggestionsVisible(true)
                return@launch
            }

            view.setSuggestionsVisible(false)
            view.setEmptyVisible(false)
        }
    }

    override fun onTextChanged(s: String) {

    }

    override fun onSuggestClick(viewModel: SuggestItem) {
        val keyword = viewModel.suggestText
        val tag = viewModel.selected
        applySearch(keyword, tag)
    }

    override fun onItemSelected(itemViewModel: TagSelectItem) {
        view.openFanficPage(itemViewModel)
    }

    override fun onTagClick(viewModel: CategoryArticleTagAdapterItem) {
        val item = TagSelectItem(viewModel.tagData)
        view.openFanficPage(item, PageType.FANFIC())
    }

    override fun onSearchSubmit() {
        view.setSearchText("")
        view.showClearHistory()
    }

    /**
     * Reruns the search with the view model's current text, or with "" when the model or its text
     * is null.
     */
    override fun onFilterChanged(viewModel: PageTypeHeaderItem) {
        view.setPageType(viewModel.pageType)
        val searchText = searchViewModel?.searchText?.get().orEmpty()
        onSearchQuery(searchText)
    }

    override fun onSearchQuery(query: String) {
        applySearch(query, false)
    }

    override fun onQueryChanged(currentText: String) {
        if (view.isSearchTextEmpty())
            searchSuggestTags(currentText)
        else
            fetchSuggestions(currentText)
    }

    /**
     * On focus, opens the keyboard, refreshes suggestions, reloads pinned fan tags and shows
     * loading, and empty text also reveals the history and empty panes. Losing focus hides
     * suggestions and stops loading.
     */
    override fun onSearchResult(hasFocus: Boolean, currentText: String) {
        if (hasFocus) {
            view.showKeyboard2()
            onQueryChanged(currentText)
            loadPinFanTags()
            view.setLoading(true)
            if (currentText.isEmpty()) {
                view.setHistoryVisible(true)
                view.setEmptyVisible(true)
            }
        } else {
            view.setSuggestionsVisible(false)
            view.setLoading(false)
        }
    }

    /**
     * Only rows with a detail, which history rows from tag search carry, can be removed; other
     * rows return here.
     */
    override fun onSuggestRemoved(viewModel: SuggestItem) {
        val keyword = viewModel.detail ?: return
        scope.launch(Dispatchers.Main) {
            searchArticleManager.deleteSearchKeyword(keyword)
            // Keeps only SuggestItem rows whose detail differs from the removed keyword, so header
            // rows drop out too; an empty result hides the suggestion pane.
            items = items.filter { it is SuggestItem && it.detail != keyword }.toMutableList()
            view.showItems(items)
            if (items.isEmpty())
                view.setSuggestionsVisible(false)
        }
    }

    override fun onTagLongClick(viewModel: CategoryArticleTagAdapterItem) {

    }

    override fun onDismiss() {
        scope.launch(Dispatchers.Main) {
            searchArticleManager.clearSearchHistory()
            items.clear()
            view.setSuggestionsVisible(false)
            view.showItems(items)
        }
    }

    override fun onBack() {
        view.hideSuggestions2()
        view.hideKeyboard2()
    }

    override fun onClear2() {
        view.showEmpty()
    }

    override fun onRefresh() {
        view.hideKeyboard2()
    }

    override fun clearSearch() {

    }
}
