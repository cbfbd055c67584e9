/*
 * Holds offline article storage logic. Each collaborator is passed to the constructor and defaults
 * to a shared instance, so callers may supply their own. The shown suspend helper removes a
 * record's content file on the IO dispatcher and does not let a failure escape.
 */
package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.chatnovel.offline.logTestMessage
import app.utils.deleteWithBuilderBackground
import app.utils.queryForFieldValuesArgsBackground
import app.utils.uncancelableDeleteWithBuilderBackground
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineDownloadQueueDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineImageDbRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfflineStore(
    private val userManager: UserManager = UserManager.getInstance(),
    private val webService: ApiRegistry = ApiRegistry.INSTANCE,
    private val localDb: LocalDatabase = LocalDatabase.getInstance(),
    private val quotaManager: OfflineQuotaManager = OfflineQuotaManager.getInstance(),
    private val keyStore: OfflineKeyStore = OfflineKeyStore.getInstance(),
    private val queueManager: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance()
) {

    /**
     * Wrapped in lazy, so the dispatcher is read through .value on first use.
     */
    private val ioDispatcher = lazy { Dispatchers.IO }

    /**
     * Main-thread scope, created only when first read.
     */
    private val mainScope = lazy { CoroutineScope(Dispatchers.Main) }


    /**
     * Any thread may call this suspend function, because the work is moved onto Dispatchers.IO.
     */
    private suspend fun deleteArticleContentFile(record: OfflineArticleDbRecord) {
        withContext(Dispatchers.IO) {
            try {
                // The record's encUserId and articleGuid together pick the file.
                deleteArticleContentFileByGuid(record.encUserId, record.articleGuid)
            }
            catch (t: Throwable) {
                // Logs only the GUID and does not rethrow, so a failed deletion never reaches the
                // caller.
                logTestMessage("Failed to deleteArticleContentFile: ${record.articleGuid}")
            }
        }
    }
}
