/*
 * Records that a logged-in user opened a chapter by stamping the current time on a chapter reading
 * position. The record comes from the chapter position cache, or is built from the article's
 * cached position, or is built with default values. It is then put in the chapter cache, possibly
 * in the article cache, and written to the reading-position table in the background.
 */
package com.dorvoza.readawrite.business.myhistory

import dateutil.DateUtils
import app.utils.createOrUpdatesBackground
import com.dorvoza.readawrite.dataaccess.localdb.ReadingPositionDBRecord

internal suspend fun MyHistoryManager.markChapterOpened(
  articleGuid: String,
  chapterGuid: String
) {
  if (articleGuid.isEmpty() || chapterGuid.isEmpty()) return

  val currentUser = userRepository.getLoggedInUser() ?: return

  val currentDate = DateUtils.now().time

  // Chosen in order: an existing chapter entry is reused and its createDate is overwritten in
  // place; otherwise a new record copies the invite-comment fields from the article's cached
  // position; otherwise those fields default to false and 0.
  val readingPosition = getChapterPositionMap()[chapterGuid]?.apply {
    createDate = currentDate
  } ?: getArticlePositionMap()[articleGuid]?.let { articlePosition ->
    ReadingPositionDBRecord(
      userId = currentUser.username2,
      articleGuid = articleGuid,
      chapterGuid = chapterGuid,
      createDate = currentDate,
      readingPosition = -1,
      isShowInviteComment = articlePosition.isShowInviteComment,
      isShowInviteCommentCount = articlePosition.isShowInviteCommentCount,
      commentId = -1
    ).also { readingPositionDBRecord ->
      getChapterPositionMap()[chapterGuid] = readingPositionDBRecord
    }
  } ?: ReadingPositionDBRecord(
    userId = currentUser.username2,
    articleGuid = articleGuid,
    chapterGuid = chapterGuid,
    createDate = currentDate,
    readingPosition = -1,
    isShowInviteComment = false,
    isShowInviteCommentCount = 0,
    commentId = -1
  ).also { readingPositionDBRecord ->
    getChapterPositionMap()[chapterGuid] = readingPositionDBRecord
  }

  // The article cache keeps the entry with the later createDate: a cached 2000 against a new 1500
  // leaves the cached entry, while an equal or older cached value is replaced.
  getArticlePositionMap()[articleGuid]?.let { cachePositionOfAnArticle ->
    if (cachePositionOfAnArticle.createDate > readingPosition.createDate) {
      // The cached article position is newer, so keep it
      return@let
    }
    getArticlePositionMap()[articleGuid] = readingPosition
  } ?: run {
    //Update cache for the first time.

    getArticlePositionMap()[articleGuid] = readingPosition
  }

  // The record is written whether or not the article cache took it.
  databaseHelper.readingPositionTableDao.createOrUpdatesBackground(listOf(readingPosition))
}
