package com.dorvoza.readawrite.business.articles.offline

import api.ApiProvider
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.articles.ArticleManager
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.braberio.offline.DebugFaultInjector
import app.braberio.offline.OfflineUserScope
import app.braberio.offline.logTestMessage
import usecase.DownloadFullArticleUseCase
import app.articles.usecase.GetContent
import usecase.OfflineDownloadApiClient

class OfflineDownloadManager(
    private val userManager: UserManager = UserManager.getInstance(),
    private val apiProvider: ApiProvider = ApiProvider.getInstance(),
    private val articleRepository: OfflineArticleRepository = OfflineArticleRepository.getInstance(),
    private val chapterRepository: OfflineChapterRepository = OfflineChapterRepository.getInstance(),
    private val articleFileCache: ArticleFileCache = ArticleFileCache.getInstance(),
    private val cacheStore: OfflineCacheStore = OfflineCacheStore(),
    private val apiClient: OfflineDownloadApiClient = OfflineDownloadApiClient.getInstance(),
    private val articleApi: DownloadFullArticleUseCase = DownloadFullArticleUseCase.getInstance(),
    private val cacheManager: OfflineCacheManager = OfflineCacheManager.getInstance(),
) {

    @Volatile private var batchEndWatcher: Job? = null

    private val articleLocks = ConcurrentHashMap<String, Mutex>()


    private val articleInfoCache = ConcurrentHashMap<String, Mutex>()
}
