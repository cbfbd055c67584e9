/*
 * Display contract for a suggestion panel: loading, empty, message, pinned, category and enabled
 * state, replacing or clearing items, checking focus, and dismissal.
 */
package app.search

import com.dorvoza.readawrite.business.articles.model.Category
import app.model3.ListItem2

interface SuggestView {
    fun setLoading(loading: Boolean)
    fun setEmpty(empty: Boolean)
    fun setMessage(message: String)
    fun setPinned(pinned: Boolean)
    fun setCategory(pageTypeFilter: Category)
    fun setEnabled(enabled: Boolean)
    fun setItems(headerData: List<ListItem2?>)
    fun clearItems()
    fun isFocused(): Boolean
    fun dismiss()
}
