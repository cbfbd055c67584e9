/*
 * Display operations the search presenter drives: result and tag lists, suggestion, history and
 * empty panes, keyboard, search text, page-type filter and fanfic navigation.
 */
package app.search

import app.listitem.TagSelectItem
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import app.model3.ListItem2

interface SearchNewView {
    fun setLoading(enable: Boolean)

    fun showItems(data: List<ListItem2>)
    fun showEmpty()
    fun showTagItems(tags: List<CategoryArticleTagAdapterItem>)

    fun setSearchText(text: String)

    fun hideKeyboard2()
    fun showKeyboard2()
    /**
     * The presenter checks this to choose between tag search and autocomplete.
     */
    fun isSearchTextEmpty(): Boolean
    fun showSearchResult(currentText: String, selected: Boolean)
    fun hideSuggestions2()

    fun setPageType(type: PageType)

    fun setSuggestionsVisible(visible: Boolean)
    fun setHistoryVisible(visible: Boolean)

    fun getSelectedIndex(): Int
    /**
     * Callers that omit tagSpecies get a fresh PageType.FANFIC().
     */
    fun openFanficPage(itemViewModel: TagSelectItem, tagSpecies: PageType.FANFIC = PageType.FANFIC())
    fun setEmptyVisible(visible: Boolean)

    fun showClearHistory()
}
