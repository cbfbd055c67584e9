/*
 * Saves a reading position for an article chapter. With no connection, it marks an unread offline
 * chapter as read. It always adds a continue-reading history entry, and for logged-in users it
 * also saves the position through saveNormalNovelReadingPositionLocal.
 */
package com.dorvoza.readawrite.business.myhistory

import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.dataaccess.webservice.common.NetworkUtils

internal suspend fun MyHistoryManager.saveNormalReadingPosition(
  chapterGuid: String?,
  articleGuid: String,
  readingPosition: Int,
  isIgnoreAutoPosition: Boolean,
  articleSpecies: ArticleSpecies
) {
  if (!chapterGuid.isNullOrBlank()) {
    val offlineChapterDBRecord = offlineStore.getChapterRecord(chapterGuid).getOrNull()
    // The chapter is refreshed and then marked read only when the device is offline and a stored
    // chapter record is unread; otherwise it is left alone.
    if (!NetworkUtils.isInternetConnected()) {
      if (offlineChapterDBRecord != null && !offlineChapterDBRecord.isRead) {
        refreshOfflineChapter(articleGuid, chapterGuid)
        offlineStore.markChapterRead2(offlineChapterDBRecord)
      }
    }
  }

  saveHistoryItems(
    listOf(
      ContinueReadingEntry(
        guid = articleGuid,
        chapterId = chapterGuid,
        bubblePosition = readingPosition,
        ignoreLocalRecord = -1,
        bid = null
      )
    )
  )

  // Guests stop here and keep only the history entry.
  if (!userRepository.isLoggedIn()) return

  saveNormalNovelReadingPositionLocal(
    articleGuid = articleGuid,
    chapterGuid = chapterGuid,
    readingPosition = readingPosition,
    isIgnoreAutoPosition = isIgnoreAutoPosition,
    articleSpecies = articleSpecies
  )
}
