/*
 * Checks the local offline chapter table to tell whether an article still has any stored chapter
 * for one encoded user. The collaborators are held as constructor fields, and the one method shown
 * reads only the local database.
 */
package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.draft.cache.DataCache
import app.chatnovel.offline.isArticleOfflineRevoked
import app.chatnovel.offline.logTestMessage
import app.chatnovel.offline.resolveChapterRevokeCase
import app.utils.deleteWithBuilderBackground
import app.utils.queryForFirstBackground
import app.utils.updateBackground
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineImageDbRecord
import com.dorvoza.readawrite.utils.AppPreferences

/**
 * Each dependency defaults to its shared getInstance() object, and a caller can pass another in
 * its place.
 */
class OfflineStore(
    private val userManager: UserManager = UserManager.getInstance(),
    private val webService: ApiRegistry = ApiRegistry.getInstance(),
    private val localDb: LocalDatabase = LocalDatabase.getInstance(),
    private val quotaManager: OfflineQuotaManager = OfflineQuotaManager.getInstance(),
    private val keyStore: OfflineKeyStore = OfflineKeyStore.getInstance(),
    private val queueManager: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance()
) {

    /** ไม่เหลือ chapter ของ article นี้ใน scope user นี้แล้วหรือไม่ */
    private suspend fun hasNoChapterRemainingForCurrentUser(articleGuid: String, encUserId: String): Result<Boolean> =
        runCatching {
            // Both conditions must match, so another user's copy of the same article does not
            // count. A null first row gives true, and any row gives false. A query failure is
            // rethrown by getOrThrow and turned into a failed Result by runCatching, so it is
            // never read as false.
            val where = localDb.offlineChapterDao.queryBuilder().where()
                .eq("article_guid", articleGuid)
                .and()
                .eq("enc_user_id", encUserId)
            where.queryForFirstBackground().getOrThrow() == null
        }
}
