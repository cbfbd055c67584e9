/*
 * Screen contract for showing loading, retry, empty and error states, the privacy item list and
 * header text.
 */
package app.block

import app.model3.ListItem2

interface PrivacyView {

    fun showMessage(message: String)
    fun showLoading()
    fun hideLoading()
    fun showRetry()
    fun showEmpty()
    fun showError()

    fun showItems(items: List<ListItem2>)

    fun showTitle(title: String)
    fun showDescription(description: String)
}
