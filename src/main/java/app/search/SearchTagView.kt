/*
 * Screen operations a tag presenter drives: showing and clearing tag lists, loading, errors, retry
 * prompts, tag details and keyboard.
 */
package app.search

import app.listitem.TagSelectItem
import app.model3.ListItem2

interface SearchTagView {
    fun clearTags()

    fun showError(errorMessage: String)

    fun showTags(tagList: List<ListItem2>)

    fun setLoading(loading: Boolean)

    fun showTagDetail(viewModel: TagSelectItem)

    fun getSearchText() : String

    fun showRetry(animate: Boolean)

    fun hideKeyboard()
}
