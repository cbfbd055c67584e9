package app.dalvetix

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
     * Sets the saved state shown for the article with this id.
     */
    fun setArticleState(state: Boolean, articleId: String)
    fun isArticleSaved(articleId: String): Boolean
}
