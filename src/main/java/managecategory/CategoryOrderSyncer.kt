/*
 * After each swap in one group's adapter, copies that adapter's rows into the matching group of
 * the LiveData list and publishes the list again.
 */
package managecategory

import app.binding.adapters.ItemRecyclerAdapter
import androidx.lifecycle.MutableLiveData
import app.managecategory.item.ManageCategoryGroupItem
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem

/**
 * Update category list sequence upon item drag and drop.
 */
class CategoryOrderSyncer(
    private val categoryId: Int?,
    private val itemAdapter: ItemRecyclerAdapter?,
    private val categoryList: MutableLiveData<List<ManageCategoryGroupItem>>
) : CategorySwapper(itemAdapter) {
    private fun updateCategoryOrder() {
        categoryList.value = categoryList.value?.toMutableList()?.apply {
            // Only the first group whose groupId equals categoryId is updated. With no match the
            // list is published unchanged, and a null adapter submits an empty list.
            firstOrNull { categoryGroupItem -> categoryGroupItem.groupId == categoryId }?.apply {
                adapterItem.submitItems(itemAdapter?.items?.filterIsInstance<ManageCategoryAdapterItem>() ?: listOf())
            }
        }
    }

    override fun swapItems(posA: Int, posB: Int): Boolean {
        return super.swapItems(posA, posB).apply {
            updateCategoryOrder()
        }
    }
}
