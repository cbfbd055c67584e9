/*
 * Groups offline chapter storage dependencies and exposes the current user's encoded id from the
 * auth manager.
 */
package com.dorvoza.readawrite.business.articles.offline

import android.content.Context
import com.dorvoza.readawrite.business.users.AuthManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import app.chatnovel.offline.isUsableAt
import app.chatnovel.offline.logTestMessage
import app.utils.queryForFieldValuesArgsBackground
import app.utils.queryForIdBackground
import java.time.Instant
import app.api.LocalDatabase

/**
 * The context is not stored; it only builds the default file and counters stores, and the counters
 * store shares this auth manager.
 */
class OfflineStore(
    context: Context,
    private val localDb: LocalDatabase,
    private val authManager: AuthManager,
    private val queueManager: OfflineDownloadQueueManager,
    private val fileStore: OfflineChapterFileStore = OfflineChapterFileStore(context),
    private val countersStore: OfflineCountersStore =
        OfflineCountersStore(context, authManager)  ,
) {

    /**
     * Passes the auth manager's result through unchanged, null included, with no caching.
     */
    suspend fun currentEncUserId(): String? = authManager.getEncUserId()
}
