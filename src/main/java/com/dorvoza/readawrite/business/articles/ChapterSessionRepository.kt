package com.dorvoza.readawrite.business.articles

import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetChapterInfoRequest
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.offline.OfflineStore
import com.dorvoza.readawrite.services.ChangeChapterMode
import com.dorvoza.readawrite.services.PlaybackState
import com.dorvoza.readawrite.services.TtsSpeechState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The reading sessions of the app, one for each reader screen, by its session key. A session
 * fetches the chapter that a change-chapter request names, then its content, and holds both for
 * the reader and for the text-to-speech service, which find it under the same key.
 */
class ChapterSessionRepository private constructor() {

    private val sessions = HashMap<Long, SessionData>()

    /**
     * One reader session. [setChangeChapterMode] starts the fetch of the named chapter; a newer
     * request cancels the one still running.
     */
    class SessionData internal constructor(
        val sessionKey: Long,
        val isLiteMode: Boolean,
        val isCollab: Boolean,
    ) {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        private var loadJob: Job? = null

        private val mutableChangeChapterModeFlow = MutableStateFlow<ChangeChapterMode?>(null)
        val changeChapterModeFlow: StateFlow<ChangeChapterMode?> = mutableChangeChapterModeFlow.asStateFlow()

        private val mutableChapterGuidFlow = MutableStateFlow<String?>(null)

        /** The guid of the chapter last asked for, fetched or not. */
        val chapterGuidFlow: StateFlow<String?> = mutableChapterGuidFlow.asStateFlow()

        private val mutableChapterFetchStateFlow = MutableStateFlow<ChapterFetchState>(ChapterFetchState.Idle)
        val chapterFetchStateFlow: StateFlow<ChapterFetchState> = mutableChapterFetchStateFlow.asStateFlow()

        private val mutableChapterFlow = MutableStateFlow<ArticleChapter?>(null)

        /** The chapter last fetched with success. */
        val chapterFlow: StateFlow<ArticleChapter?> = mutableChapterFlow.asStateFlow()

        private val mutableContentStateFlow = MutableStateFlow<ChapterLoadState>(ChapterLoadState.Idle)
        val contentStateFlow: StateFlow<ChapterLoadState> = mutableContentStateFlow.asStateFlow()

        val chapterTitleFlow: Flow<String?> = chapterFlow.map { it?.chapterTitle }

        val articleFlow: Flow<Article?> = chapterFlow.map { chapter -> chapter?.let { Article(it) } }

        /** Playback events of the text-to-speech service for the reader. */
        val eventFlow = MutableSharedFlow<PlaybackState>(extraBufferCapacity = 16)

        /** Speech state changes of the text-to-speech service for the reader. */
        val serviceEventFlow = MutableSharedFlow<TtsSpeechState>(extraBufferCapacity = 16)

        fun setChangeChapterMode(mode: ChangeChapterMode) {
            mutableChangeChapterModeFlow.value = mode
            val chapterGuid = mode.chapterGuid
            mutableChapterGuidFlow.value = chapterGuid
            loadJob?.cancel()
            loadJob = scope.launch { fetchChapter(chapterGuid) }
        }

        private suspend fun fetchChapter(chapterGuid: String) {
            val articleManager = ManagerLocator.getArticleManager()
            mutableChapterFetchStateFlow.value = ChapterFetchState.Loading(chapterGuid)
            val release = if (isCollab) articleManager.getChapterRelease(chapterGuid, true, false)
            else readerChapterInfo(articleManager as ArticleManager, chapterGuid)
            val failure = release.failureOrNull()
            val releaseState = release.successOrNull()
            if (failure != null || releaseState == null) {
                mutableChapterFetchStateFlow.value = ChapterFetchState.Failure(chapterGuid, failure!!)
                return
            }
            mutableChapterFetchStateFlow.value = ChapterFetchState.Success(chapterGuid, releaseState)
            val chapter = (releaseState as? IArticleManager.ReleaseState.ChapterAvailable)?.chapter ?: return
            mutableChapterFlow.value = chapter
            loadContent(articleManager, chapterGuid, chapter)
        }

        /** A reader's chapter, through the user call rather than the publisher's. */
        private suspend fun readerChapterInfo(articleManager: ArticleManager, chapterGuid: String): Result<ApiError, IArticleManager.ReleaseState> {
            val request = GetChapterInfoRequest(articleManager.userRepository.getUserToken(), chapterGuid)
            val result = articleManager.apiRegistry.fetchArticleApi().getChapterInfo(request).awaitWithStatus()
            if (result.isFailure()) {
                // Without the web service, a chapter kept on the device that nothing blocks is read from the offline store.
                val store = OfflineStore.getInstance()
                val record = store.findChapterRecord(chapterGuid).getOrNull()
                if (record != null && store.checkChapterBlockReason(chapterGuid) == null)
                    return success(IArticleManager.ReleaseState.ChapterAvailable(ArticleChapter(record, store.findArticleRecord(record.articleGuid).getOrNull(), null)))
                return failure(result.failureOrNull()!!.parseToGenericWebServiceFailure())
            }
            val data = result.successOrNull() ?: return failure(ApiError.RequiredFieldMissing("data"))
            return success(IArticleManager.ReleaseState.ChapterAvailable(ArticleChapter(data)))
        }

        /**
         * Chat chapters come as their message list, every other chapter as its text; a chapter of
         * the signed-in user, or of a collaboration, is read as its owner's.
         */
        private suspend fun loadContent(articleManager: IArticleManager, chapterGuid: String, chapter: ArticleChapter) {
            mutableContentStateFlow.value = ChapterLoadState.Loading(chapterGuid)
            val userId = ManagerLocator.getUserManager().userId
            val isMyChapter = isCollab || (userId != null && userId == chapter.userIdPublisher)
            mutableContentStateFlow.value = if (chapter.contentType == CHAT_CONTENT_TYPE) {
                articleManager.downloadChapterContent(chapter, isMyChapter).fold(
                    onFailure = { ChapterLoadState.Failure(chapterGuid, it) },
                    onSuccess = { ChapterLoadState.Success.DraftSuccess(chapterGuid, it) }
                )
            } else {
                articleManager.loadChapterContent(chapter, isMyChapter).fold(
                    onFailure = { ChapterLoadState.Failure(chapterGuid, it) },
                    onSuccess = { ChapterLoadState.Success.OfflineSuccess(chapterGuid, it) }
                )
            }
        }

        internal fun close() {
            scope.cancel()
        }
    }

    @Synchronized
    fun getSession(sessionKey: Long): SessionData? = sessions[sessionKey]

    /** The session under [sessionKey]; a new one, neither lite nor collaborative, when there is none. */
    fun getOrCreateSession(sessionKey: Long): SessionData = createSession(sessionKey, false, false)

    /** The session under [sessionKey]; a session already there is kept as it is. */
    @Synchronized
    fun createSession(sessionKey: Long, isLiteMode: Boolean, isCollab: Boolean): SessionData =
        sessions.getOrPut(sessionKey) { SessionData(sessionKey, isLiteMode, isCollab) }

    /** Asks the session under [sessionKey] for another chapter. */
    fun setChangeChapterMode(sessionKey: Long, mode: ChangeChapterMode) {
        getOrCreateSession(sessionKey).setChangeChapterMode(mode)
    }

    @Synchronized
    fun removeSession(sessionKey: Long) {
        sessions.remove(sessionKey)?.close()
    }

    companion object {
        private const val CHAT_CONTENT_TYPE = 2

        @Volatile
        private var instance: ChapterSessionRepository? = null

        @JvmStatic
        fun getInstance(): ChapterSessionRepository =
            instance ?: synchronized(this) { instance ?: ChapterSessionRepository().also { instance = it } }
    }
}
