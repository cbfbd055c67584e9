/*
 * Clears the download manager's per-batch caches on a false emission, which the log message treats
 * as the queue going idle. All three collections are cleared together so the next batch starts
 * with no cached article info and no remembered guids.
 */
package com.dorvoza.readawrite.business.articles.offline

import app.chatnovel.offline.logTestMessage
import kotlinx.coroutines.flow.FlowCollector

internal class QueueIdleCollector(
    private val manager: OfflineDownloadManager
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Only articleInfoCache and fetchedArticleGuids are checked. A true value, or both of
        // these being empty, leaves every collection untouched.
        if (!value && (manager.articleInfoCache.isNotEmpty() || manager.fetchedArticleGuids.isNotEmpty())) {
            // The sizes are logged before clearing, so they show how much is being dropped.
            logTestMessage(
                "download queue idle → invalidate articleInfoCache (${manager.articleInfoCache.size} เรื่อง) + " +
                    "ตั๋ว article content ที่ขอไปแล้วใน batch (${manager.fetchedArticleGuids.size} เรื่อง)"
            )
            manager.articleInfoCache.clear()
            manager.fetchedArticleGuids.clear()
            // clear queued ด้วย
            manager.characterImageSyncedArticleGuids.clear()
        }
    }
}
