/*
 * Loads several categories from the cache at the same time, then fetches the failed ones again
 * over the network, also at the same time, and combines the article lists. Cache hits come first
 * and network results follow, so A, B, C with B failing gives A, C, B.
 */
package app.article.cache

import com.dorvoza.readawrite.business.articles.model.Article
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.callback3.LoadError
import outcome.Result
import app.callback3.failure
import app.callback3.success

internal suspend fun CoroutineScope.multipleCategoryCacheContinuation(
    categories: List<Pair<Int, String>>,
    articleStoreManager: ArticleStoreManager,
    isMature: Boolean,
    bypassCache: Boolean
): Result<LoadError, List<Pair<Int, List<Article>>>> {
    // awaitAll throws if any cache request throws, so one exception ends the whole batch.
    val response = categories.map {
        async { doGetMultipleCategoryCoroutine(it, articleStoreManager, isMature, bypassCache) }
    }.awaitAll()
    val success = response.filter { it.second.isSuccess }
    val faulty = response.filter { !it.second.isSuccess }
    val result: MutableList<Pair<Int, List<Article>>> = ArrayList()
    success.forEach {
        it.second.success?.let { it1 -> result.add(it1) }
    }

    // Categories that could not be served from the cache are fetched again
    val forNetwork = faulty.map{ it.first }
    if(forNetwork.isEmpty()){
        return success(result)
    }

    // Each refetch gets its position among the failed entries, not its place in the input list.
    val forNetworkResult = forNetwork.mapIndexed { index, it ->
        async { networkFetchCoroutine(index, articleStoreManager, it, isMature, bypassCache) }
    }.awaitAll()

    forNetworkResult.forEach { status ->
        if (status.isFailure)
            // The first network failure returns at once and drops every article already collected.
            return failure(status.failure)
        status.success?.let { result.add(it) }
    }

    return success(result)

}
