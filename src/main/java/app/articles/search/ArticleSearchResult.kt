/*
 * Result of a keyword search: articles, whether more follow, and an optional next cursor.
 */
package app.articles.search

import com.dorvoza.readawrite.business.articles.model.Article

class ArticleSearchResult(
    val nextCursor: Long?,
    private val searchKeyword: String,
    val articles: List<Article>,
    private val count: Int,
    val hasMore: Boolean
)
