/*
 * Downloads one key's cache, converts it to articles and returns them tagged with the pair's
 * number, saving them in a separately launched coroutine.
 */
package app.article.cache

import app.callback3.Result
import app.callback3.failure
import app.callback3.LoadError
import app.callback3.success

import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithoutStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun ArticleStoreManager.networkFetchCoroutine(scope: CoroutineScope, load: Int, pair: Pair<Int, String>, checkItemCondition: Boolean, checkFilter: Boolean): Result<LoadError, Pair<Int, List<Article>>> = run {
    // Staggers calls by load index: index 3 waits 30 ms before it sends its request.
    delay(load * 10L)
    val await = apiRegistry()
        .fetchCacheApi()
        .getCache(pair.second)
        .let {
            awaitWithoutStatus(it)
        }
    when {
        await.isFailure -> {
            failure(await.failure)
        }
        else -> {
            // A successful response with no body converts as an empty array.
            val articles = convertCacheFiles(checkItemCondition, await.success ?: emptyArray(), checkFilter)
            // The save is launched, not awaited, so the result returns before the save finishes.
            scope.launch { fetchCacheFilesCoroutine(pair, await, articles) }
            success((pair.first to articles))
        }
    }
}
