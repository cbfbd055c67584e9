/*
 * Callbacks from the suggestion UI to the search screen: suggestion taps and removal, submit,
 * filter and query changes, back, clear, dismiss, refresh and tag selection, plus the inherited
 * category interfaces.
 */
package app.search

import app.listitem.PageTypeHeaderItem
import app.listitem.TagSelectItem
import app.store.category.CategoryTagItemListener
import app.store.category.CategoryViewComposite

interface SuggestListener : CategoryViewComposite, CategoryTagItemListener {
    fun onSuggestClick(item: SuggestItem)
    fun onSearchSubmit()
    fun onFilterChanged(item: PageTypeHeaderItem)
    fun onQueryChanged(query: String)
    fun onBack()
    fun onClear2()
    fun onItemSelected(item: TagSelectItem)
    fun onDismiss()
    fun onRefresh()
    fun onSuggestRemoved(item: SuggestItem)
}
