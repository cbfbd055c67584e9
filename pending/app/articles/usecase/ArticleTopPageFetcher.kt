/*
 * Builds a top-page article cache request from the caller's filters and sends it through the cache
 * API. It suspends until the reply arrives and returns either a Status failure or the response
 * data.
 */
package app.articles.usecase

import app.analytics.ThumbnailSize
import app.callback3.Result
import app.utils.toFlag
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleCacheByTopPage
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.CacheAPI
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

class ArticleTopPageFetcher(
    private val cacheAPI: CacheAPI
) {
    suspend fun fetchArticleByTopPage(
        userGuid: String?,
        articleGuidList: List<Int>,
        pageType: PageType,
        isPinned: Boolean?,
        thumbnailSize: ThumbnailSize,
        number: Int?,
        isAdult: Boolean
    ): Result<Status, GetArticleCacheByTopPage.Data> {
        // isPinned becomes 1 only when it is true; false and null both send null. The page type
        // goes out as its key and the thumbnail size as its label.
        val request = GetArticleCacheByTopPage.Request(
            guid = userGuid, articleGuidList = articleGuidList,
            pageType = pageType.key, isPinned = if (isPinned == true) 1 else null,
            thumbnailPage = thumbnailSize.label, number = number,
            og = isAdult.toFlag()
        )

        return cacheAPI.getArticleByTopPage(request).awaitWithStatus()
    }
}
