/*
 * Builds a GetArticleOriginalChatCache.Request from the caller's paging, filter and sort choices
 * and suspends on CacheAPI until the call returns. freePaidFlag becomes a nullable 1/0 int, and
 * thumbnailSize and sort are reduced to their label and sortName strings. The result comes back as
 * Result<Status, Data>, and the class holds only the injected cacheApi.
 */
package app.articles.usecase

import app.analytics.ThumbnailSize
import app.callback3.Result
import app.utils.ArticleListHelper
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleOriginalChatCache
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.CacheAPI
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

/**
 * Purpose: Fetch original chat article cache list.
 * Input: userGuid, page, freePaidFlag, thumbnailSize, sort, authorId and filterNSFW.
 * Output: Result<Status, GetArticleOriginalChatCache.Data> for use-case consumers.
 * Dependencies: CacheAPI, GetArticleOriginalChatCache, ArticleListHelper, awaitWithStatus.
 */
class ArticleOriginalChatCacheFetcher(
  private val cacheApi: CacheAPI
) {
  /**
   * page is nullable here, unlike in ArticleGroupCacheFetcher, and is forwarded as given.
   */
  suspend fun fetchArticleOriginalChatCache(
    userGuid: String?,
    page: Int?,
    freePaidFlag: Boolean?,
    thumbnailSize: ThumbnailSize,
    sort: NewCacheType,
    authorId: Int?,
    filterNSFW: Boolean
  ): Result<Status, GetArticleOriginalChatCache.Data> {
    val request = GetArticleOriginalChatCache.Request(
      userGuid = userGuid,
      page = page,
      isFree = when (freePaidFlag) {
        // Example: freePaidFlag = true gives isFree = 1, and null leaves isFree null.
        true -> 1
        false -> 0
        else -> null
      },
      thumbnailSize = thumbnailSize.label,
      sort = sort.sortName,
      authorId = authorId,
      filterNSFW = ArticleListHelper.booleanToInt(filterNSFW)
    )

    // Nothing here inspects the outcome; whatever awaitWithStatus yields is returned as-is.
    return cacheApi.getArticleOriginalChatCache(request)
      .awaitWithStatus()
  }
}
