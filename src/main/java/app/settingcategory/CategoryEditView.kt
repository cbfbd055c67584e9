/*
 * Category editing screen contract that also handles errors and item selection.
 */
package app.settingcategory

interface CategoryEditView : CategoryErrorView {

    fun showCategory(category: SettingCategoryAdapterItem)

    fun onAddClicked()

}
