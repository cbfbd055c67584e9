/*
 * Callback that receives the adapter item chosen for editing.
 */
package managecategory

import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem

internal interface ItemEditListener {
    fun onItemEdit(viewModel: ManageCategoryAdapterItem)
}
