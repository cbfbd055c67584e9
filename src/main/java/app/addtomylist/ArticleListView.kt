package app.addtomylist

import app.model3.ListItem2

/**
 * View contract
 */
interface ArticleListView {
    fun showArticles(items: List<ListItem2>)
    fun setRefreshing(refreshing: Boolean)
    fun showError(message: String)
    fun showMessage(message: String)
    /**
     * Sets the list's retry state; a null or empty message keeps the one shown.
     */
    fun setArticleState(state: Boolean, message: String? = null)
    fun isArticleSaved(articleId: String): Boolean
}
