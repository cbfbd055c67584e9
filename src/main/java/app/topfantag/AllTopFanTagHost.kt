/*
 * Combines the tag search view, category tag item, selection, suggestion, category input and
 * presenter callbacks into one host contract. It adds operations for pinned and popular tags,
 * their retries, removing or clearing selected tags, dismissing, and looking up related tags by
 * tag id.
 */
package app.topfantag

import app.binding.adapters.BasePresenter
import app.search.SearchSuggestHandler
import app.search.TagSearchView
import app.store.category.CategoryTagItemListener
import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem
import storecategory.CategoryInputListener

interface AllTopFanTagHost : TagSearchView, CategoryTagItemListener, AllTopFanTagContract, SearchSuggestHandler, CategoryInputListener, BasePresenter {
    fun onBackPressed()
    val tagCount: Int
    fun showSearch()
    fun onDismiss()
    fun removeSelectedTag(viewModel: CategoryArticleTagAdapterItem)
    fun editPinTag()
    fun removeTag(tagName: String)
    fun getPopularTag()
    fun retryPinTag()
    fun retryPopularTag()
    fun clearSelectedTags()
    fun getRelateTagByInputTag(tagId: Int)

}
