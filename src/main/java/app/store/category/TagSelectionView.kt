/*
 * Contract for a tag selection view that merges tag click, search suggestion, category input and
 * refresh listeners with calls to show, hide, clear and toggle tags.
 */
package app.store.category

import app.coin.ui.TagSelectionListener
import app.search.SearchSuggestHandler
import app.search.TagSearchView
import app.store.filter.IconItem
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.store.storecategory.StoreCategoryItem
import storecategory.CategoryInputListener
import storecategory.QuantityItemViewModel

interface TagSelectionView : CategoryTagItemListener, SearchSuggestHandler, TagSearchView, CategoryInputListener, TagSelectionListener, QuantityItemViewModel.ItemRefreshListener, StoreCategoryItem.CategoryClickListener {
    /**
     * Accepts a null list as well as an empty one.
     */
    fun showTagItems(items: List<TagViewModel>?)
    fun hideTags()
    fun clearTags()
    fun setTagsVisible(visible: Boolean)
    fun setTagListener(listener: IconItem)
}
