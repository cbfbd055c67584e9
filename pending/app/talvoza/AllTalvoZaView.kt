package app.talvoza

import app.search.SearchResultView
import app.search.SearchTagView
import app.store.category.CategoryCountView
import app.model3.ListItem2
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

/**
 * Merges search result, tag and count views into one interface.
 */
interface AllTalvoZaView : SearchResultView, SearchTagView, CategoryCountView{
    /**
     * The clear, show and loading members are redeclared from the inherited interfaces without
     * changes.
     */
    fun clearTags2()
    fun showTags2(usedTags: List<ListItem2>)
    fun setLoading2(isLoading: Boolean)
    fun hasTags(): Boolean
    override fun setRefreshing(refreshing: Boolean)
    fun showError3(errorItem: String)
    fun showMessage(isError: Boolean, message: String? = null)
    fun showToast(isLoading: Boolean, message: String? = null)
    fun onRetry()
    /**
     * Returns null when editability is not known.
     */
    fun isTagEditable(): Boolean?
    fun hideContent()

    /** Whether the tag of this name is already among the selected ones. */
    fun isFiltered(tagName: String): Boolean

    /** The selected tags by name. */
    fun getTagDataMap(): LinkedHashMap<String, TagData>
}
