/*
 * Saves the cache items from a fetch result, along with the articles converted from them, under
 * the string half of the pair.
 */
package app.article.cache

import app.callback3.LoadError
import app.callback3.Result

import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.CacheFileData

internal suspend fun ArticleStoreManager.fetchCacheFilesCoroutine(pair: Pair<Int, String>, await: Result<LoadError, Array<CacheFileData>>, articles: List<Article>) {
    saveCacheArticles(pair.second, await.success, articles)
}
