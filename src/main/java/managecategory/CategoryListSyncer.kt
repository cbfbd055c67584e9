/*
 * Swaps adapter rows as CategorySwapper does, then publishes the ManageCategoryGroupItem rows
 * still in the adapter, in their new order, to the LiveData list.
 */
package managecategory

import androidx.lifecycle.MutableLiveData
import app.binding.adapters.ItemRecyclerAdapter
import app.managecategory.item.ManageCategoryGroupItem

/**
 * Update category list sequence upon item drag and drop.
 */
internal class CategoryListSyncer(
    adapter: ItemRecyclerAdapter?,
    private val categoryList: MutableLiveData<List<ManageCategoryGroupItem>>
) : CategorySwapper(adapter) {
    private fun syncCategories() {
        // A null adapter or null items list sets the LiveData value to null.
        categoryList.value = adapter?.items?.filterIsInstance<ManageCategoryGroupItem>()
    }

    override fun swapItems(posA: Int, posB: Int): Boolean {
        return super.swapItems(posA, posB).apply {
            syncCategories()
        }
    }
}
