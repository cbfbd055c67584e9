/*
 * Contract for a view that can show and hide a loading indicator.
 */
package managecategory

internal interface LoadingView {
    fun showLoading()

    fun hideLoading()
}
