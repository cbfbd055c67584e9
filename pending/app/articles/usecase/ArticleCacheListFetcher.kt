/*
 * Builds a GetArticleCacheList.Request from the caller's search, paging, filter and sort choices,
 * then suspends on CacheAPI and returns its outcome as Result<Status, Data>. Nullable booleans
 * pass through intFlag, and species, thumbnailSize and cacheType are reduced to their wire
 * strings. The class holds only the injected cacheApi, so calls are independent.
 */
package app.articles.usecase

import app.analytics.ThumbnailSize
import app.callback3.Result
import app.utils.ArticleListHelper
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleCacheList
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.CacheAPI
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

/**
 * Article cache list fetcher.
 *
 * Function for this use case are mostly just a call and return, web service-esque
 * kind of style.
 */
class ArticleCacheListFetcher constructor(
  private val cacheApi: CacheAPI
) {
  /**
   * Three-state encoding: true becomes 1, false becomes 0, and null stays null, so an absent flag
   * is never sent as 0.
   */
  private fun Boolean?.intFlag(): Int? = when (this) {
    true -> 1
    false -> 0
    else -> null
  }

  /**
   * Search and paging arguments are nullable and forwarded unchanged; only thumbnailSize,
   * cacheType and filterNSFW must be given.
   */
  suspend fun fetchArticleCacheList(
    search: String?,
    draw: Int?,
    length: Int?,
    start: Int?,
    species: ArticleSpecies?,
    hasError:Boolean?,
    isTranslate:Boolean?,
    isFree:Boolean?,
    thumbnailSize: ThumbnailSize,
    cacheType: NewCacheType,
    bookCount: Int?,
    filterNSFW: Boolean
  ): Result<Status, GetArticleCacheList.Data> {
    // filterNSFW is non-null, so it goes through ArticleListHelper.booleanToInt rather than
    // intFlag.
    return cacheApi.getArticleCacheList(
      GetArticleCacheList.Request(
        search = search,
        draw = draw,
        length = length,
        start = start,
        species = species?.nameArticle,
        hasError = hasError.intFlag(),
        isTranslate = isTranslate.intFlag(),
        isFree = isFree.intFlag(),
        thumbnailSize = thumbnailSize.label,
        sort = cacheType.sortName,
        authorId = bookCount,
        filterNSFW = ArticleListHelper.booleanToInt(filterNSFW)
      )
    ).awaitWithStatus()
  }
}
