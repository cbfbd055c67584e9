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
  isPremium: Boolean,
  articleGuid: String,
  articleCover: String,
  start: Int,
  end: Int,
  sort: SortOrder?,
  chapterCount: Int,
  isDownloadable: Boolean,
  limitToSubscription: Int? = null
) = loadChapterPage(isPremium, articleGuid, articleCover, start, end, sort, chapterCount, isDownloadable, limitToSubscription)

/**
 * Packs the two booleans into the single int flag that the manager expects.
 */
fun getCancelScheduleFlag(cancelGivenChapterList: Boolean, appOnly: Boolean) = IArticleManager.toIntFlag(cancelGivenChapterList, appOnly)
