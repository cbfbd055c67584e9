/*
 * Looks up one key's articles first in the memory cache, then in the file cache, and fails with
 * the input pair when neither has them.
 */
package app.article.cache

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.draft.cache.CachedArticles
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.CacheFileData

internal suspend fun ArticleStoreManager.readFileCacheDataCoroutine(pair: Pair<Int, String>, checkItemCondition: Boolean, checkFilter: Boolean): Result<Pair<Int, String>, Pair<Int, List<Article>>> {
    val key = pair.second
    val memoryKey = memoryKey(key)
    val cachedArticles = memoryCache()[memoryKey]
    return cachedArticles?.let {
        success((pair.first to (cachedArticles as CachedArticles).articles))
    } ?: fileCache().read(key, Array<CacheFileData>::class.java)?.let { cacheItems ->
        val articles = convertCacheFiles(checkItemCondition, cacheItems, checkFilter)
        // File hits are stored in memory under memoryKey, so the next call for this key returns
        // without reading or converting the file again.
        memoryCache().put(memoryKey, CachedArticles(articles))
        success((pair.first to articles))
    } ?: failure(pair)
}
