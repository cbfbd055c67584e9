/*
 * Screen contract reporting errors by code and message, plus item selection.
 */
package app.settingcategory

import app.store.home.ItemSelectionListener

interface CategoryErrorView : ItemSelectionListener {

    fun showError(code: Int, msg: String)

}
