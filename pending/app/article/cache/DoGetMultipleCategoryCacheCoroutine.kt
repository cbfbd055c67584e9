/*
 * Runs loadCategoryCache for one category and tags its result with the input pair, keeping the
 * results of several loads matched to their requests.
 */
package app.article.cache

import app.callback3.Result

import com.dorvoza.readawrite.business.articles.model.Article

internal suspend fun ArticleStoreManager.doGetMultipleCategoryCacheCoroutine(pair: Pair<Int, String>, checkItemCondition: Boolean, checkFilter: Boolean): Pair<Pair<Int, String>, Result<Pair<Int, String>, Pair<Int, List<Article>>>> {
    val loadCategoryCache = loadCategoryCache(checkItemCondition, pair, checkFilter)
    return pair to loadCategoryCache
}
