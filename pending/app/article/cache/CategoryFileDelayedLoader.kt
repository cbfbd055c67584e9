/*
 * Waits a delay that grows with the request's index, then loads the category file through the
 * store manager and returns its result unchanged.
 */
package app.article.cache

import app.article.CategoryCacheInfo
import kotlinx.coroutines.delay
import outcome.Result

/**
 * Index 3 waits 30 ms before loading, and index 0 loads at once.
 */
suspend fun categoryFileDelayedLoader(
    index: Int,
    articleStoreManager: ArticleStoreManager,
    it: CategoryCacheInfo,
    bypassPermission: Boolean,
    ignoreSubCategories: Boolean
): Result<Pair<String, CategoryCacheInfo>, CategoryCacheInfo> {
    // Stagger the requests by their position
    delay(10 * index.toLong())
    return articleStoreManager.loadCategoryFile(it, bypassPermission, ignoreSubCategories)
}
