/*
 * Saves already converted articles, together with their raw cache items, under the given key
 * through saveCacheArticles.
 */
package app.article.cache

import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.CacheFileData

internal suspend fun ArticleStoreManager.doGetCategoryCacheCoroutine(key: String, cacheItems: Array<CacheFileData>?, articles: List<Article>) {
    saveCacheArticles(key, cacheItems, articles)
}
