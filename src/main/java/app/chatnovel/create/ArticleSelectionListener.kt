/*
 * A single-method callback that hands one ArticleItem to its implementer.
 */
package app.chatnovel.create

interface ArticleSelectionListener {
    fun onArticleSelected(article: ArticleItem)
}
