/*
 * Callback for a tap on an article card, receiving the tapped item.
 */
package topchart.callback

import app.article.list.ArticleCardItem

interface ArticleClickListener {
    fun onArticleClick(item: ArticleCardItem)
}
