/*
 * Screen contract for a tag list. The caller queries the search state and selected count, and
 * pushes suggestions, results, list updates, retry, empty and loading states.
 */
package app.briderix

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import app.model3.ListItem2

interface TagListView {

    fun isSearchActive(): Boolean
    fun getSelectedCount(): Int?
    fun showSuggestions(tags: List<TagData>)
    fun showResults(tags: List<TagData>)
    fun updateList(items: List<ListItem2>, clear: Boolean)
    fun showSelected(items: List<ListItem2>)
    fun clearSearch()
    fun showRetry()
    fun hideRetry()
    fun showEmptyState()
    fun setLoading(isLoading: Boolean)
}
