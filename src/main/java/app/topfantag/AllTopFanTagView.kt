/*
 * Declares what a pinned fan tag screen must provide: showing selected tags and tag data, refresh
 * and search loading indicators, error messages and toasts, a confirmation for clearing tags, and
 * search focus control.
 */
package app.topfantag

import app.model3.ListItem
import app.search.SearchTagHost
import app.search.SearchTagView
import app.store.category.CategoryCountView
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

/**
 * Merges the tag search host, tag and count views into one interface.
 */
interface AllTopFanTagView : SearchTagHost, SearchTagView, CategoryCountView{
    fun confirmClearTags()
    /**
     * Selected tags arrive as ready-made list items, while submitTagData takes raw TagData.
     */
    fun showSelectedTags(items: List<ListItem>)
    fun submitTagData(tagDataList: List<TagData>)
    fun hasTags(): Boolean
    fun setRefreshing(refreshing: Boolean)
    fun showErrorMessage(message: String)
    fun showMessage(isError: Boolean, message: String? = null)
    fun showToast(isLoading: Boolean, message: String? = null)
    fun onRetry()
    fun isTagEditable(): Boolean?
    fun showDialogOverPinTag()
    fun showToastSaved()
    fun showToastDeleted()
    fun setSearchLoading(loading: Boolean)
    fun clearSearchFocus()

    /** The selected tags by name. */
    override fun getTagFilters(): LinkedHashMap<String, TagData>
}
