package app.articles.usecase

import app.analytics.ThumbnailSize
import app.callback3.Result
import app.utils.ArticleListHelper
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleCacheByCategoryGroup
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.CacheAPI
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

/**
 * Purpose: Fetch cache list data for grouped categories from cache API.
 * Input: userGuid, page, sort, freePaidFlag, thumbnailSize, authorId and filterNSFW.
 * Output: Result<Status, GetArticleCacheByCategoryGroup.Data> for use-case consumers.
 * Dependencies: CacheAPI, GetArticleCacheByCategoryGroup, ArticleListHelper, awaitWithStatus.
 */
class ArticleGroupCacheFetcher(
  private val cacheApi: CacheAPI
) {
  suspend fun fetchArticleGroupCacheList(
    userGuid: String?,
    page: Int,
    freePaidFlag: Boolean?,
    sort: NewCacheType,
    thumbnailSize: ThumbnailSize,
    authorId: Int?,
    filterNSFW: Boolean
  ): Result<Status, GetArticleCacheByCategoryGroup.Data> {
    // Page is required here, unlike the other cache fetchers where it may be null.
    val request = GetArticleCacheByCategoryGroup.Request(
      userGuid = userGuid,
      page = page,
      isFree = when (freePaidFlag) {
        // Same tri-state mapping as elsewhere: true gives 1, false gives 0, null leaves isFree
        // unset so both free and paid match.
        true -> 1
        false -> 0
        else -> null
      },
      sort = sort.sortName,
      thumbnailSize = thumbnailSize.label,
      authorId = authorId,
      filterNSFW = ArticleListHelper.booleanToInt(filterNSFW)
    )

    // awaitWithStatus suspends until the call finishes and wraps the outcome as a Result with a
    // Status on failure.
    return cacheApi.getArticleGroupCacheList(request).awaitWithStatus()
  }
}
