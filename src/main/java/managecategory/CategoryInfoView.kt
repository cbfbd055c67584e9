/*
 * Presenter contract whose implementer displays the info of one category option item.
 */
package managecategory

import app.binding.adapters.BasePresenter
import app.managecategory.item.ManageCategoryOptionItem

internal interface CategoryInfoView : BasePresenter {
    fun showCategoryInfo(viewModel: ManageCategoryOptionItem)
}
