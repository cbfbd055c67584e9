/*
 * Presenter contract for loading categories and handling a click on a category item.
 */
package managecategory

import app.binding.adapters.BasePresenter
import app.managecategory.item.CategoryItem

internal interface CategoryPickerContract : BasePresenter, CategoryPickerCallbacks {
    fun loadCategories()

    fun onCategoryClicked(viewModel: CategoryItem)
}
