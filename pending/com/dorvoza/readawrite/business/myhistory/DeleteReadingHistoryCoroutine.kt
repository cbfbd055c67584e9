/*
 * Deletes reading-history entries for a list of article guids. It first removes them from the
 * "raw_anonymous_user" history and the in-memory reading-history map, then, for a logged-in user,
 * from that user's history, the chapter-history table and the server.
 */
package com.dorvoza.readawrite.business.myhistory

import events.ClearHistoryEvent
import app.ui.util.EventBus
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserDeleteReadingHistoryRequest

internal suspend fun MyHistoryManager.deleteReadingHistory(articleGuidList: List<String>) {
  // An empty list returns before any store is touched.
  if (articleGuidList.isEmpty()) return

  deleteHistoryForUser("raw_anonymous_user", articleGuidList)
  articleGuidList.forEach { guid ->
    getReadingHistoryMap().remove(guid)
  }

  if (!userRepository.isLoggedIn()) {
    EventBus.post(ClearHistoryEvent(articleGuidList))
  } else {
    // A forced token refresh is requested; a null or empty token skips all account-side deletion,
    // so only the anonymous-side removal happens and no event is posted.
    userRepository.requireUserTokenSuspend(sourceName = "userDeleteReadingHistory", forceRefreshToken = true)?.takeIf { it.isNotEmpty() }?.let { userToken ->
      val currentUser = userRepository.getCurrentUser()
      val userId = currentUser.userId

      currentUser.username2?.let { username2 ->
        deleteHistoryForUser(username2, articleGuidList)

        chapterHistoryDao.deleteArticleGuids(userId, articleGuidList)

        val request = UserDeleteReadingHistoryRequest(userToken, articleGuidList)
        val response = apiRegistry.fetchMyApi().userDeleteReadingHistory(request).await()

        // For a logged-in user, the clear event is posted only after the server reports success,
        // whereas guests get it straight away.
        if (response.isSuccess) {
          EventBus.post(ClearHistoryEvent(articleGuidList))
        }
      }
    }
  }
}
