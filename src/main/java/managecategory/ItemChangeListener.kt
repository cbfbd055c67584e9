/*
 * Extends the category change callback with one for a single changed item.
 */
package managecategory

import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem

internal interface ItemChangeListener : CategoryChangeListener {
    fun onItemChanged(viewModel: ManageCategoryAdapterItem)
}
