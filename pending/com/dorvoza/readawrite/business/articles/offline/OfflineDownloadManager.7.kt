package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.articles.usecase.DownloadChapterUseCase
import app.articles.usecase.StartDownloadArticleContents
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.braberio.offline.logTestMessage
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.melridor.YourNameContent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import xe.J_2
import xe.S0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class OfflineDownloadManager(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val store: OfflineStore = OfflineStore.getInstance(),
    private val imageDownloader: OfflineImageDownloader = OfflineImageDownloader.getInstance(),
    private val queueManager: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance(),
    private val syncManager: OfflineSyncManager = OfflineSyncManager.getInstance(),
    private val startDownloadChapter: DownloadChapterUseCase = DownloadChapterUseCase(),
    private val startDownloadArticleContents: StartDownloadArticleContents = StartDownloadArticleContents(),
    private val keyStore: OfflineKeyStore = OfflineKeyStore.getInstance(),
) {

    /**
     * Per-article lock map keyed by article guid; ConcurrentHashMap lets several downloads reach
     * it concurrently.
     */
    private val articleLocks = ConcurrentHashMap<String, kotlinx.coroutines.sync.Mutex>()

    /**
     * Cached article info keyed by article guid.
     */
    private val articleInfoCache = ConcurrentHashMap<String, OfflineArticleInfo>()

    private val chapterLocks = ConcurrentHashMap<String, kotlinx.coroutines.sync.Mutex>()

    /**
     * Scope built from a job with no parent and a dispatcher.
     */
    private val scope: CoroutineScope = J_2.a(S0_2.b(null, 1, null).T(Dispatchers.IO))
}
