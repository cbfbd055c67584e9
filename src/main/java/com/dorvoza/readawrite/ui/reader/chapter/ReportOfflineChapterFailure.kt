/*
 * Fetches the offline chapter named by a block event through the article manager and emits any
 * failure to OfflineDownloadEvents. Success is ignored.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.business.articles.offline.OfflineDownloadEvents
import app.callback3.ManagerLocator
import app.chatnovel.offline.OfflineReadEvents

suspend fun reportOfflineChapterFailure(
    event: OfflineReadEvents.BlockEvent
) {
    // A missing content type is passed as 0.
    ManagerLocator.getArticleManager().getOfflineChapter(
        event.chapter.chapterGuid,
        event.chapter.articleGuid,
        event.chapter.contentType ?: 0,
        event.chapter.chapterOrder
    ).onFailure {
        OfflineDownloadEvents.emit(it)
    }
}
