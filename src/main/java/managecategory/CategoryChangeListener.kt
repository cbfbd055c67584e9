/*
 * Callback that receives a category group whose state has changed.
 */
package managecategory

import app.managecategory.item.ManageCategoryGroupItem

internal interface CategoryChangeListener {
    fun onCategoryChanged(viewModel: ManageCategoryGroupItem)
}
