/*
 * One page of tag-search articles plus whether more pages follow.
 */
package app.articles.search

import com.dorvoza.readawrite.business.articles.model.Article

class ArticleSearchPage(
    val articles: List<Article>,
    val hasMore: Boolean,
    private val timestamp: Long
)
