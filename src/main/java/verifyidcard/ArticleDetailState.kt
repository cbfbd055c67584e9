package verifyidcard

import detail.DetailViewModel

/** The ID-card verification screen, as its presenter and view model drive it. */
interface ArticleDetailState {
    fun onSubmit()
    fun checkPermissions()
    fun getViewModel(): DetailViewModel
    fun showMessage(message: String)
    fun showLoading()
    fun showError(message: String?)
}
