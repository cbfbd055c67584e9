package app.talvoza

import app.fontchoice.BasePresenter
import app.search.SearchSuggestHandler
import app.search.TagSearchView
import app.store.category.CategoryTagItemListener
import storecategory.CategoryInputListener

/**
 * Combines search, tag item, input and presenter callbacks into one host interface.
 */
interface AllTalvoZaHost : TagSearchView, CategoryTagItemListener, AllTalvoZaContract, SearchSuggestHandler, CategoryInputListener, BasePresenter {
    fun showLoading()
    fun onBackPressed()
    fun onTagsUpdated()
    /**
     * Reports how many tags the host currently has.
     */
    fun getTagCount(): Int
    fun showSearch()
    fun onDismiss()

}
