/*
 * Declares the callbacks through which a loader hands back a group, a cache info, a list of
 * groups, an item update or an error.
 */
package app.article.cache

import app.article.CategoryCacheInfo
import app.article.CategoryGroup

interface StoreCallback {
    fun onArticle(group: CategoryGroup?)
    fun onResult(cacheInfo: CategoryCacheInfo?)
    /**
     * This error path carries a CategoryCacheInfo and a message, while onFailure carries an Int
     * code and an optional Throwable.
     */
    fun onErrorMessage(
        cacheInfo: CategoryCacheInfo?,
        errorMessage: String?
    )
    /**
     * The parameter is named articles, but it holds CategoryGroup values.
     */
    fun onList(articles: List<CategoryGroup>?)
    /**
     * The parameter cacheInfo is typed CategoryGroup here, and articleId is a String, unlike the
     * Int ids the loaders take.
     */
    fun onItemUpdate(
        cacheInfo: CategoryGroup?,
        articleId: String?
    )
    fun onFailure(
        errorCode: Int,
        errorMessage: String?,
        error: Throwable?
    )
}
