/*
 * Operations to enable refreshing, open an article by type and guid, toggle loading or empty
 * state, show a message, and refresh.
 */
package app.articlelist

interface MyListActionListener {
    fun setRefreshEnabled(isEnabled: Boolean)
    fun openArticle(articleType: String, articleGuid: String)
    fun setLoading(isSelectEditor: Boolean)
    fun showMessage(message: String)
    fun setEmptyVisible(b: Boolean)
    fun refresh()

}
