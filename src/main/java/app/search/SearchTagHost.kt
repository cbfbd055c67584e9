package app.search

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

/**
 * The screen a tag search runs in: it holds the selected tags and shows the suggestions and
 * results that TagSearchPresenterImpl works out.
 */
interface SearchTagHost {
    fun isTagSelected(tagName: String): Boolean
    fun showTagSuggestions(tags: List<TagData>)
    /** The selected tags by name, in the order they were chosen. */
    fun getTagFilters(): Map<String, *>?
    fun selectTag(tagData: TagData)
    fun selectTagByName(tagName: String)
    fun refreshSuggestions()
    fun showNoTagFound()
    fun clearTagList()
    fun showResults()
    fun hideResults()
    fun hideProgress()
    fun setSearchHeaderVisible(visible: Boolean)
    fun setEmptyVisible(visible: Boolean)
}
