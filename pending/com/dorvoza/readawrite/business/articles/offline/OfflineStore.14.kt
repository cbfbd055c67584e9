/*
 * Gathers six collaborators for offline articles: the user manager, web service, local database,
 * quota manager, key store and download queue manager. Each defaults to the instance returned by a
 * locator or getInstance call, and the companion holds a set of blocked chapter states.
 */
package com.dorvoza.readawrite.business.articles.offline

import app.api.LocalDatabase
import app.api.ServiceLocator
import services.WebServiceProtocol
import app.callback3.ManagerLocator
import app.chatnovel.offline.OfflineArticleStatus
import app.chatnovel.offline.OfflineChapterState
import app.chatnovel.offline.logTestMessage
import app.chatnovel.offline.resolveChapterState
import app.utils.queryForFieldValuesArgsBackground
import app.utils.queryForIdBackground
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.utils.AppPreferences

/**
 * Kotlin evaluates default arguments at construction time, so each omitted dependency is fetched
 * from its locator or getInstance when an OfflineStore is created.
 */
class OfflineStore(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val webService: WebServiceProtocol = ServiceLocator.getWebServiceManager(),
    private val localDb: LocalDatabase = ServiceLocator.getLocalDBManager(),
    private val quotaManager: OfflineQuotaManager = OfflineQuotaManager.getInstance(),
    private val keyStore: OfflineKeyStore = OfflineKeyStore.getInstance(),
    private val queueManager: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance(),
) {

    companion object {

        /**
         * The set is empty, so checking any OfflineChapterState against it gives false.
         */
        private val BLOCKED_STATES = setOf<OfflineChapterState>(
        )
    }
}
