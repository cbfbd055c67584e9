/*
 * Presenter contract that adds an onDetach hook to BasePresenter.
 */
package managecategory

import app.binding.adapters.BasePresenter

internal interface CategoryPickerCallbacks : BasePresenter {
    fun onDetach()
}
