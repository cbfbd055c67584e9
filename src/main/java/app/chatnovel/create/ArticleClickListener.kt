/*
 * Callback interface through which a caller is told which Article was clicked.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.business.articles.model.Article

interface ArticleClickListener {
    fun onArticleClicked(article : Article)
}
