/*
 * Builds a GetArticleTranslateCache.Request from page type, paging, free/paid filter, thumbnail
 * size and sort, and suspends on CacheAPI for the result. The nullable freePaidFlag becomes a 1/0
 * int or null, and pageType is reduced to its key. The awaited Result<Status, Data> goes back to
 * the caller unchanged.
 */
package app.articles.usecase

import app.analytics.ThumbnailSize
import app.callback3.Result
import app.utils.ArticleListHelper
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleTranslateCache
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.CacheAPI
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

/**
 * Translated article cache fetcher.
 *
 * Function for this use case are mostly just a call and return, web service-esque
 * kind of style.
 */
class ArticleTranslateCacheFetcher constructor(
  private val cacheApi: CacheAPI
) {

  /**
   * pageType and page are both optional; a null pageType sends no key, otherwise its key is used.
   */
  suspend fun fetchArticleTranslateCache(
    userGuid: String?,
    pageType: PageType?,
    page: Int?,
    freePaidFlag: Boolean?,
    thumbnailSize: ThumbnailSize,
    sort: NewCacheType,
    authorId: Int?,
    filterNSFW: Boolean
  ): Result<Status, GetArticleTranslateCache.Data> {
    // The request is built inline and passed straight to getArticleTranslateCache.
    return cacheApi.getArticleTranslateCache(
      GetArticleTranslateCache.Request(
        userGuid = userGuid,
        pageType = pageType?.key,
        page = page,
        isFree = when (freePaidFlag) {
          // true maps to 1 and false to 0; a null flag stays null rather than defaulting to
          // either.
          true -> 1
          false -> 0
          else -> null
        },
        thumbnailSize = thumbnailSize.label,
        sort = sort.sortName,
        authorId = authorId,
        filterNSFW = ArticleListHelper.booleanToInt(filterNSFW)
      )
    ).awaitWithStatus()
  }
}
