/*
 * Callback interface that hands a single Article to onArticle.
 */
package app.publisher2

import com.dorvoza.readawrite.business.articles.model.Article

interface ArticleCallback {
    fun onArticle(article: Article)
}
