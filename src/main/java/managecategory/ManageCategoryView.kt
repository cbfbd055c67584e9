/*
 * Screen contract that combines the detach, loading and change callbacks with the add, save and
 * category rendering actions.
 */
package managecategory

import app.managecategory.item.ManageCategoryGroupItem

internal interface ManageCategoryView : CategoryPickerCallbacks, LoadingView, ItemChangeListener {
    fun onAddClicked()

    fun onSaveClicked()

    fun renderCategories(categoryList: List<ManageCategoryGroupItem>)
}
