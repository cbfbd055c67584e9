/*
 * Receives tap and long-press events for category article tag items.
 */
package app.store.category

import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategoryArticleTagAdapterItem

interface CategoryTagItemListener {
    fun onTagClick(item: CategoryArticleTagAdapterItem)
    fun onTagLongClick(item: CategoryArticleTagAdapterItem)
}
