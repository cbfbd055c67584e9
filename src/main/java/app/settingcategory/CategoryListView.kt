/*
 * Contract for a category list screen: its items, a loading indicator and an empty state.
 */
package app.settingcategory

import com.dorvoza.readawrite.ui.store.settingcategory.CategoryItemAdapterItem

interface CategoryListView {

    fun showItems(list: List<CategoryItemAdapterItem>)

    fun setLoading(isShow : Boolean)

    fun showEmptyState()

    fun hideEmptyState()

}
