package com.dorvoza.readawrite.business.articles.offline

import app.api.ApiRegistry
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleInfoData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleInfoRequest
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.braberio.offline.logTestMessage
import app.briderix.toContentList
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.articles.usecase.DownloadChapterUseCase
import app.articles.usecase.StartDownloadArticleContents

/**
 * Manager สำหรับดาวน์โหลดบทความเพื่ออ่าน offline
 */
class OfflineDownloadManager(
    /** Managers */
    private val userManager: UserManager = UserManager.instance,
    private val apiProvider: ApiRegistry = ApiRegistry.instance(),
    private val articleRepository: OfflineStore = OfflineStore.instance,
    private val chapterRepository: OfflineImageDownloader = OfflineImageDownloader.instance,
    private val articleFileCache: OfflineDownloadQueueManager = OfflineDownloadQueueManager.instance,
    private val cacheStore: OfflineSyncManager = OfflineSyncManager.instance,
    private val apiClient: DownloadChapterUseCase = DownloadChapterUseCase(),
    private val articleApi: StartDownloadArticleContents = StartDownloadArticleContents(),
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    private val downloadedGuids: MutableSet<String> = ConcurrentHashMap<String, Boolean>().keySet(true)

    private val failedIds: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())


    /** Scope for async operations */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
}
