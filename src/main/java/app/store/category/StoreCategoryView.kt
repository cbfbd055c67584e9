/*
 * Contract for the store category screen, which lists, scrolls to and selects categories and shows
 * empty, loading, error, message and dialog states.
 */
package app.store.category

import app.binding.adapters.HomeRecyclerViewHorizontalWithTitleAdapterItem
import app.binding.adapters.LiveDataItemAdapter
import app.model3.ListItem
import com.dorvoza.readawrite.ui.store.ArticlePageState
import storecategory.StoreCategoryListener
import topchart.callback.CategorySelectListener

interface StoreCategoryView : CategorySelectListener, StoreCategoryListener {
    fun showEmptyView()
    fun scrollToPosition(position: Int)
    fun showCategoryDialog(title: String, message: String, url: String, showStatus: Boolean)
    val categoryPair: Pair<MutableList<Int>, MutableList<Int>>
    fun updateCategories(items: List<ListItem>, filter: Boolean)
    /**
     * The result is nullable, so callers must handle a missing row.
     */
    fun findCategory(articleId: String): HomeRecyclerViewHorizontalWithTitleAdapterItem?
    fun setAdapterListener(listener: ArticlePageState)
    /**
     * The adapter is nullable, so callers must check it before use.
     */
    val adapter: LiveDataItemAdapter?
    fun setLoading(refreshing: Boolean)
    fun showError(target: Boolean, description: String?)
    fun showMessage(message: String)
    fun selectCategory(position: Int)
}
