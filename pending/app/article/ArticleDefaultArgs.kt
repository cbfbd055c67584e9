package app.article

import com.dorvoza.readawrite.business.articles.IArticleManager
import app.utils.SortOrder

/**
 * Wraps the manager call so callers can leave both flags at their default of false; a chapter
 * completed offline is deleted with force (its quota is released even without its row).
 */
suspend fun IArticleManager.callDeleteOfflineChapter(
  articleGuid: String,
  showProgress: Boolean = false,
  isCompletedOffline: Boolean = false
) = deleteOfflineChapter(articleGuid, isCompletedOffline)

/**
 * Forwards every argument unchanged. Only limitToSubscription has a default, and that default is
 * null.
 */
suspend fun IArticleManager.callGetChapterListWithRange(
  isPublisher: Boolean,
  articleGuid: String,
  language: String,
  cache: Int,
  staleWhileRevalidate: Int,
  sortOption: SortOrder?,
  pageSize: Int,
  showOtherLanguage: Boolean,
  limitToSubscription: Int? = null
) = loadChapterPage(isPublisher, articleGuid, language, cache, staleWhileRevalidate, sortOption, pageSize, showOtherLanguage, limitToSubscription)

/**
 * Packs the two booleans into the single int flag that the manager expects.
 */
fun getCancelScheduleFlag(cancelGivenChapterList: Boolean, appOnly: Boolean) = IArticleManager.toIntFlag(cancelGivenChapterList, appOnly)
