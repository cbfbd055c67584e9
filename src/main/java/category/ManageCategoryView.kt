/*
 * Declares the contract for a category management screen. It exposes the current adapter items,
 * edit mode and selected groups. It accepts calls that toggle the empty view, saving, refreshing,
 * dragging and buttons, show options, toasts and results, and clear the selection.
 */
package category

import app.binding.adapters.ActiveProvider
import app.binding.adapters.ItemRecyclerAdapter
import app.managecategory.item.ManageCategoryGroupItem
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem
import managecategory.CategoryOrderSyncer
import app.model3.ListItem2

interface ManageCategoryView : ActiveProvider {
    val categoryItems: List<ManageCategoryAdapterItem>

    val isInEditMode: Boolean

    val selectedCategories: List<ManageCategoryGroupItem>

    fun showEmptyView()

    fun hideEmptyView()

    fun refreshList()

    fun setCategories(data: List<ListItem2>)

    fun setSaveEnabled(enabled: Boolean)

    fun setRefreshing(refreshing: Boolean)

    /**
     * isReorder is a nullable Int rather than a Boolean, and the adapter may be null; each call
     * returns a CategoryOrderSyncer.
     */
    fun createCategoryRequest(isReorder: Int?, adapter: ItemRecyclerAdapter?): CategoryOrderSyncer

    fun showCategoryOptions(item: ManageCategoryGroupItem)

    fun showToast(message: String)

    fun showResult(success: Boolean, message: String)

    fun clearSelection()

    fun setDragEnabled(enabled: Boolean)

    fun setButtonsEnabled(enabled: Boolean)
}
