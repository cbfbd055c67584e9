/*
 * Runs tag search for a SearchTagHost. Typed text is debounced on a Handler, then an autocomplete
 * request fetches tags, drops nameless and already-selected ones, stores the rest in tagList and
 * passes them to the host. When a query arrives, the stored tagList picks a tag: a lone unselected
 * suggestion, then an unselected case-insensitive exact name match. If neither exists, the host
 * shows a no-tag-found state. tagList is written by showTags and read by onSearchQuery, so a query
 * is matched against the last successful suggestion request. The remaining methods translate
 * events into host calls that show or hide results, progress, the empty state and the header.
 */
package app.search

import android.os.Handler
import android.text.TextUtils
import app.articles.search.SearchScope
import app.articles.search.ISearchArticleManager
import app.articles.search.ValueSource
import app.callback3.ManagerLocator
import app.utils.CountFormatter
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale

class TagSearchPresenterImpl(
    private val view: SearchTagHost
) : TagSearchView {

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this presenter must be
     * created on a thread that has one.
     */
    private val handler: Handler = Handler()
    /**
     * Looked up from the locator on first use, then reused for every request.
     */
    val dataSource: ISearchArticleManager by lazy { createDataSource() }
    /**
     * Empty until the first successful suggestion request. Failed requests leave it unchanged.
     */
    var tagList: List<TagData> = emptyList()
    val view2: SearchTagHost
        get() = view

    private fun createDataSource(): ISearchArticleManager {
        return ManagerLocator.getSearchArticleManager()
    }

    override fun getHandler(): Handler = handler

    override fun getSearchArticleManager(): ISearchArticleManager = dataSource

    private fun requestSuggest(searchText: String) {
        // Runs on GlobalScope with the main dispatcher, starting at once when already on the main
        // thread. The result is therefore applied on main, and the request is not cancelled along
        // with this presenter.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val result = dataSource.searchTagAutoComplete(searchText, true, ValueSource.ThirtyValue, SearchScope.NarrowScope)
            // On failure, neither tagList nor the host's suggestions change.
            if (result.isFailure) {
                return@launch
            }
            // Assumes success is non-null whenever the result is not a failure.
            val tags: List<TagData> = result.success!!
            // Only named tags that are not selected yet are suggested
            val suggestions = tags.filter { it.tag_name != null }
                .filter { !view2.isTagSelected(it.tag_name!!) }
            // The same filtered list is stored for onSearchQuery before being shown by the host.
            showTags(suggestions)
            view2.showTagSuggestions(suggestions)
        }
    }

    override fun showTags(list: List<TagData>) {
        tagList = list
    }

    override fun onTagClicked(tagData: TagData) {
        if (tagData.tag_name != null) {
            this.onTagSelected(tagData)
        }
    }

    override fun clearSearch() {
        // When filters exist, the last key in the filter map's iteration order is selected by
        // name; for example, keys [a, b] select "b". Suggestions are refreshed either way.
        val tagFilters = view2.getTagFilters()
        if (tagFilters != null && tagFilters.isNotEmpty()) {
            view2.selectTagByName(ArrayList(view2.getTagFilters()!!.keys)
                .get(view2.getTagFilters()!!.size - 1))
        }
        view2.refreshSuggestions()
    }

    override fun showTagMessage(searchText: String) {
        // Debounces typing: two-character text waits 600 ms and any other length waits 400 ms.
        // Clearing all pending callbacks first means typing "ab" and then "abc" within 600 ms
        // requests only "abc".
        val delay = if (searchText.length == 2) 600.toLong() else 400.toLong()
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(Runnable{
            this.requestSuggest(searchText)
        }, delay)
    }

    override fun refresh() {
        view2.refreshSuggestions()
    }

    override fun onSearchQuery(searchText: String) {
        // Lower-cases with the default locale; tag names below are lower-cased the same way before
        // comparing.
        val currentText = searchText.lowercase(Locale.getDefault())
        val lowercase = currentText
        // Empty text, or text with no stored suggestions, clears the host's tag list instead of
        // matching.
        if (lowercase.length > 0) {
            val tagList = tagList
            if (tagList.isNotEmpty()) {
                val size = tagList.size
                // A single unselected suggestion wins whatever the text; for example, tagList
                // [Fantasy] with text "fan" selects Fantasy. If that single tag is already
                // selected, matching continues in the loop below.
                val firstTag = if (size == 1) tagList.get(0).tag_name else null
                if (firstTag != null && !view2.isTagSelected(firstTag)) {
                    onTagSelected(tagList.get(0))
                    return
                }
                if (!tagList.isEmpty()) {
                    // Records the last tag whose encoded name matches. It is used only if no
                    // unselected plain lowercase match returns from the loop.
                    var exactIdx = -1
                    for (i in tagList.indices) {
                        val tag = tagList.get(i)
                        val tagName = tag.tag_name
                        var escapedTagName: String?
                        if (tagName != null) {
                            escapedTagName = TextUtils.htmlEncode(tagName)
                        } else {
                            escapedTagName = null
                        }
                        // Compares HTML-encoded forms; for example, tag "R&B" encodes and
                        // lower-cases to "r&amp;b", the same as encoding the text "r&b".
                        if (escapedTagName?.lowercase(Locale.getDefault()) == TextUtils.htmlEncode(
                                currentText
                            )
                        ) {
                            exactIdx = i
                        }
                        val lowercaseTagName = tag.tag_name?.lowercase(Locale.getDefault())
                        // The first unselected tag whose lowercase name equals the text is
                        // selected, ending the search immediately.
                        if (currentText == lowercaseTagName) {
                            val tagData = tagList.get(i)
                            if (tagData.tag_name != null && !view2.isTagSelected(tagData.tag_name!!)) {
                                onTagSelected(tagList.get(i))
                                return
                            }
                        }
                    }
                    if (exactIdx != -1) {
                        val tagData = tagList.get(exactIdx)
                        if (tagData.tag_name != null && !view2.isTagSelected(tagData.tag_name!!)) {
                            onTagSelected(tagList.get(exactIdx))
                            return
                        }
                    }
                    // Reached when no tag matched, or when every matching tag is already selected.
                    view2.showNoTagFound()
                }
            } else {
                view2.clearTagList()
            }
        } else {
            view2.clearTagList()
        }
    }

    override fun onTagSelected(tagData: TagData) {
        view2.selectTag(tagData)
    }

    override fun onSearchResult(show: Boolean, currentText: String) {
        // Showing reveals results and the header, and reveals the empty view only for non-empty
        // text; hiding turns all three off.
        if (show) {
            view2.showResults()
            view2.setSearchHeaderVisible(true)
            if (currentText != "") {
                view2.setEmptyVisible(true)
            }
        } else {
            view2.hideResults()
            view2.setEmptyVisible(false)
            view2.setSearchHeaderVisible(false)
        }
    }

    override fun hideTagLoading() {
        view2.hideResults()
        view2.hideProgress()
    }

    fun onTagSubmitted(tagName: String) {
        view2.selectTagByName(tagName)
    }

    override fun onTagTextChanged(tagName: String?) {
        // A null name is ignored, while any other name is selected on the host by name.
        tagName?.let { onTagSubmitted(it) }
    }

    override fun onTextChanged(text: String) {
    }
}
