package com.dorvoza.readawrite.business.articles.offline

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.j256.ormlite.dao.Dao
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.OfflineDownloadQueueDbRecord
import com.dorvoza.readawrite.dataaccess.worker.OfflineDownloadWorker
import com.dorvoza.readawrite.dataaccess.worker.OfflineImageRetryWorker
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import app.api.LocalDatabase
import app.api.ServiceLocator
import app.articles.usecase.log
import app.callback3.ManagerLocator
import app.chatnovel.offline.OfflineChapterEnqueueRequest
import app.chatnovel.offline.OfflineQueuedChapterMeta
import app.chatnovel.offline.OfflineUserScope
import app.chatnovel.offline.RetryPolicy
import app.utils.DeviceId
import app.utils.createOrUpdateBackground
import app.utils.deleteByIdBackground
import app.utils.queryForEqBackground
import app.utils.queryForIdBackground
import app.utils.updateBackground

/**
 * Coordinates offline-chapter downloads and the WorkManager pipeline
 * ([OfflineDownloadWorker]).
 *
 * This manager owns:
 *  - DAO row creation / status transitions
 *  - WorkManager scheduling
 *  - Semaphore-backed slot tracking
 *  - Public flow of queue rows
 */
class OfflineDownloadQueueManager(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val localDb: LocalDatabase = ServiceLocator.getLocalDBManager(),
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, which also hosts the eagerly
     * started hasActiveFlow.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Limits how many offline-chapter downloads may run at once. */
    val downloadSlots = Semaphore(MAX_PARALLEL)

    /** Shared image budget across workers. */
    val imageSlots = Semaphore(15)

    /**
     * Filled only by a forced redownload in enqueue and drained one by one through
     * removeChapterGuid and removeArticleGuid. Concurrent sets because callers run on IO threads.
     */
    private val chapterGuids = ConcurrentHashMap.newKeySet<String>()
    private val articleGuids = ConcurrentHashMap.newKeySet<String>()

    /** Counter bumped after every DAO mutation to trigger flow refreshes. */
    private val changeCounter = MutableStateFlow(0)

    private val changeCounterFlow: StateFlow<Int> = changeCounter.asStateFlow()

    /** Hot flow reflecting whether any queued or running row exists for this user. */
    val hasActiveFlow: StateFlow<Boolean> = changeCounter
        .map { hasActiveDownloads() }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.Eagerly, false)

    /** Resolves the current user's encrypted id, or null when not logged in. */
    private suspend fun encUserIdOrNull(): String? {
        // With no logged-in user every public call is a no-op and returns 0, false, null or an
        // empty result.
        val pid = userManager.currentUser?.userId ?: return null
        // Row ids join this hashed user id with the chapter guid, so each user keeps separate
        // queue rows for the same chapter.
        return OfflineUserScope.hashUserId(pid)
    }

    private fun queueDao(): Dao<OfflineDownloadQueueDbRecord, String> = localDb.offlineDownloadQueueDao

    private fun isInFlight(record: OfflineDownloadQueueDbRecord): Boolean =
        record.status == STATUS_QUEUED || record.status == STATUS_RUNNING

    /**
     * For example, chapter "abc" gets the work name "offlineDownload_abc". One name per chapter
     * lets scheduling and cancel address the same work.
     */
    private fun uniqueWorkName(chapterGuid: String) = "$WORK_NAME_PREFIX$chapterGuid"

    private fun bumpChangeCounter() {
        changeCounter.update { it + 1 }
    }

    private fun scheduleWork(chapterGuid: String) {
        val appCtx = DeviceId.getInstance().getContext()
        // KEEP leaves existing unfinished work with this name in place, so scheduling a chapter
        // again never starts a second worker.
        WorkManager.getInstance(appCtx).enqueueUniqueWork(
            uniqueWorkName(chapterGuid),
            ExistingWorkPolicy.KEEP,
            OfflineDownloadWorker.buildRequest(chapterGuid)
        )
    }

    // ---------------------------------------------------------------------
    // Public API
    // ---------------------------------------------------------------------

    /**
     * Enqueue a batch of chapters for background download. Skips chapters that
     * already have a `queued`/`running` row, and `done` rows whose chapter is
     * still usable offline unless [forceRedownload] is set.
     *
     * @param articleGuid The parent article guid. May be empty.
     * @return count of items actually enqueued.
     */
    suspend fun enqueue(
        chapters: List<OfflineChapterEnqueueRequest>,
        articleGuid: String,
        forceRedownload: Boolean = false,
    ): Int = withContext(Dispatchers.IO) {
        val encUserId = encUserIdOrNull()
        if (encUserId == null) {
            log("QueueManager.enqueue skipped — encUserId null (not logged in)")
            return@withContext 0
        }
        val offlineChapterDao = localDb.offlineChapterDao
        val toEnqueue = mutableListOf<OfflineChapterEnqueueRequest>()
        for (chapter in chapters) {
            val id = OfflineDownloadQueueDbRecord.createId(encUserId, chapter.chapterGuid())
            // A failed lookup counts as "no row", so that chapter is enqueued.
            val existing = queueDao().queryForIdBackground(id).getOrNull()
            when (existing?.status) {
                STATUS_QUEUED, STATUS_RUNNING -> {
                    log("QueueManager.enqueue skip chapter=${chapter.chapterGuid()} — already ${existing?.status}")
                }
                // A forced redownload re-enqueues a done row without checking the chapter row.
                STATUS_DONE -> if (forceRedownload) {
                    log("QueueManager.enqueue re-enqueue chapter=${chapter.chapterGuid()} — forced redownload")
                    toEnqueue.add(chapter)
                } else {
                    // Re-enqueue only when the chapter row is not actually usable.
                    val chapterRecord = offlineChapterDao.queryForIdBackground(
                        OfflineChapterDbRecord.createId(encUserId, chapter.chapterGuid()),
                    ).getOrNull()
                    // "== true" makes a missing chapter row count as not usable, so the done row
                    // is re-enqueued.
                    val usable = chapterRecord?.let {
                        ManagerLocator.getArticleManager().isChapterOffline(
                            ArticleChapter(it),
                        )
                    } == true
                    if (usable) {
                        log("QueueManager.enqueue skip chapter=${chapter.chapterGuid()} — already downloaded (usable)")
                    } else {
                        log("QueueManager.enqueue re-enqueue chapter=${chapter.chapterGuid()} — done row stale (not usable)")
                        toEnqueue.add(chapter)
                    }
                }
                else -> toEnqueue.add(chapter)
            }
        }
        // Nothing new: no rows are written, the counter is not bumped and no work is scheduled.
        if (toEnqueue.isEmpty()) return@withContext 0

        // GUIDs are tracked only for a forced redownload.
        if (forceRedownload) {
            chapterGuids.addAll(toEnqueue.map { it.chapterGuid() })
            if (articleGuid.isNotEmpty()) articleGuids.add(articleGuid)
        }

        // The whole batch shares one timestamp, so its rows tie when queryRowsFor sorts by
        // enqueuedAt.
        val now = System.currentTimeMillis()
        for (chapter in toEnqueue) {
            // createOrUpdate overwrites any earlier done or failed row. This resets attemptCount
            // to 0 and clears lastError, so a re-enqueued chapter gets the full attempt budget
            // again.
            val record = OfflineDownloadQueueDbRecord(
                id = OfflineDownloadQueueDbRecord.createId(encUserId, chapter.chapterGuid()),
                encUserId = encUserId,
                chapterGuid = chapter.chapterGuid(),
                articleGuid = articleGuid,
                chapterOrder = chapter.chapterOrder(),
                contentType = chapter.contentType(),
                status = STATUS_QUEUED,
                enqueuedAt = now,
                startedAt = 0L,
                attemptCount = 0,
                lastError = "",
            )
            queueDao().createOrUpdateBackground(record)
            // Work is scheduled only after its row is written, so the worker can find the row when
            // it starts.
            scheduleWork(chapter.chapterGuid())
        }
        // One bump for the whole batch, so observers refresh once rather than per chapter.
        bumpChangeCounter()
        log("QueueManager.enqueue success — ${toEnqueue.size}/${chapters.size} (article=${articleGuid})")

        toEnqueue.size
    }

    /** Number of download slots currently in use. */
    fun availableSlots(): Int = MAX_PARALLEL - downloadSlots.availablePermits

    /** Schedules the offline image retry worker. */
    fun scheduleImageRetry() {
        val context = DeviceId.getInstance().getContext()
        OfflineImageRetryWorker.schedule(context)
    }

    /**
     * Re-schedules work on launch: rows left `queued` get their worker
     * re-scheduled (idempotent via [ExistingWorkPolicy.KEEP]); rows left
     * `running` are flipped back to `queued` and re-scheduled.
     */
    suspend fun resumeOnLaunch() {
        withContext(Dispatchers.IO) {
            val encUserId = encUserIdOrNull()
            if (encUserId == null) {
                log("QueueManager.resumeOnLaunch skipped — encUserId null (not logged in)")
                return@withContext
            }
            val pending = queryRowsFor(encUserId)
                .filter { it.status == STATUS_QUEUED || it.status == STATUS_RUNNING }
            if (pending.isEmpty()) {
                log("QueueManager.resumeOnLaunch — no queued/running rows")
                return@withContext
            }
            log("QueueManager.resumeOnLaunch — re-scheduling ${pending.size} rows")
            pending.forEach { rec ->
                if (rec.status == STATUS_RUNNING) {
                    // A row still marked running at launch means its worker did not finish. It
                    // goes back to queued, but attemptCount is kept, so the interrupted attempt
                    // still counts.
                    queueDao().updateBackground(rec.copy(status = STATUS_QUEUED))
                }
                // Queued rows are rescheduled as well. KEEP makes this harmless when their work
                // still exists.
                scheduleWork(rec.chapterGuid)
            }
            bumpChangeCounter()
        }
    }

    /** Live snapshot of the per-user queue rows. */
    fun observeQueueRows(): Flow<List<OfflineDownloadQueueDbRecord>> =
        changeCounter.map {
            // Recomputed on every counter bump. The counter is a StateFlow, so several quick bumps
            // may yield a single query.
            val encUserId = encUserIdOrNull() ?: return@map emptyList()
            queryRowsFor(encUserId)
        }

    /** Snapshot version of [observeQueueRows]. */
    suspend fun currentQueueRows(): List<OfflineDownloadQueueDbRecord> = withContext(Dispatchers.IO) {
        val encUserId = encUserIdOrNull() ?: return@withContext emptyList()
        queryRowsFor(encUserId)
    }

    /** Whether any queued or running row exists for the current user. */
    suspend fun hasActiveDownloads(): Boolean = withContext(Dispatchers.IO) {
        val encUserId = encUserIdOrNull() ?: return@withContext false
        queryRowsFor(encUserId).any { isInFlight(it) }
    }

    // ---------------------------------------------------------------------
    // Mutations driven by OfflineDownloadWorker
    // ---------------------------------------------------------------------

    suspend fun markRunning(chapterGuid: String): Boolean = withContext(Dispatchers.IO) {
        // The attempt count rises here, before the download runs, so markRetryPending already
        // counts the current attempt.
        updateRow(chapterGuid) { rec ->
            rec.copy(
                status = STATUS_RUNNING,
                startedAt = System.currentTimeMillis(),
                attemptCount = rec.attemptCount + 1,
            )
        }
    }

    /** Flips a row to `done` and clears its last error without bumping the attempt count. */
    suspend fun markDone(chapterGuid: String): Boolean = withContext(Dispatchers.IO) {
        updateRow(chapterGuid) { rec ->
            rec.copy(status = STATUS_DONE, lastError = "")
        }
    }

    /**
     * Record a failed attempt.
     *
     * Returns `true` when the worker should retry (attempt count below
     * [MAX_ATTEMPTS]) and flips the row to `queued`; otherwise flips it to
     * `failed` and returns `false`.
     */
    suspend fun markRetryPending(chapterGuid: String, reason: String): Boolean = withContext(Dispatchers.IO) {
        val encUserId = encUserIdOrNull() ?: return@withContext false
        val id = OfflineDownloadQueueDbRecord.createId(encUserId, chapterGuid)
        val rec = queueDao().queryForIdBackground(id).getOrNull() ?: return@withContext false
        // With MAX_ATTEMPTS 5, the fifth markRunning leaves attemptCount at 5. 5 < 5 is false, so
        // that failure marks the row failed.
        val shouldRetry = rec.attemptCount < MAX_ATTEMPTS
        queueDao().updateBackground(
            rec.copy(
                status = if (shouldRetry) STATUS_QUEUED else STATUS_FAILED,
                lastError = reason,
            ),
        )
        bumpChangeCounter()
        log("QueueManager.markRetryPending chapter=$chapterGuid attempt=${rec.attemptCount}/$MAX_ATTEMPTS → ${if (shouldRetry) "retry" else "give up (failed)"}")
        shouldRetry
    }

    /** Removes the queue row left behind after a terminal failure. Delete errors are only logged. */
    suspend fun removeAfterTerminalFailure(chapterGuid: String, reason: String) {
        withContext(Dispatchers.IO) {
            val encUserId = encUserIdOrNull() ?: return@withContext
            val id = OfflineDownloadQueueDbRecord.createId(encUserId, chapterGuid)
            // A delete error is only logged. The counter is still bumped and the method returns
            // normally.
            queueDao().deleteByIdBackground(id).onFailure { e ->
                log("QueueManager.removeAfterTerminalFailure($chapterGuid) failed: ${e.message}")
            }
            bumpChangeCounter()
            log("QueueManager.removeAfterTerminalFailure chapter=$chapterGuid — $reason")
        }
    }

    /**
     * Cancels the queued download of [chapterGuid]: cancels its unique work,
     * removes the queue row and, when [RetryPolicy.canRetry] says so, deletes
     * the offline chapter. Returns false when there is no row or it is `done`.
     */
    suspend fun cancel(chapterGuid: String): Boolean = withContext(Dispatchers.IO) {
        val encUserId = encUserIdOrNull() ?: return@withContext false
        val id = OfflineDownloadQueueDbRecord.createId(encUserId, chapterGuid)
        val row = queueDao().queryForIdBackground(id).getOrNull() ?: return@withContext false

        // Finished downloads are never cancelled here. Their rows and chapters stay.
        if (row.status == STATUS_DONE) return@withContext false

        val chapterRow = localDb.offlineChapterDao.queryForIdBackground(
            OfflineChapterDbRecord.createId(encUserId, chapterGuid),
        ).getOrNull()
        val chapterUsable = chapterRow?.let {
            // If the usability check throws, the chapter counts as not usable.
            runCatching {
                ManagerLocator.getArticleManager().isChapterOffline(ArticleChapter(it))
            }.getOrDefault(false)
        } == true
        // Decided from the row before it is deleted, because the row's attempt count is needed.
        val shouldDelete = RetryPolicy.canRetry(row.attemptCount, chapterUsable)

        // The unique work is cancelled before the row is removed.
        WorkManager.getInstance(DeviceId.getInstance().getContext())
            .cancelUniqueWork(uniqueWorkName(chapterGuid))
        // A failed row delete is only logged. The chapter delete and the true result still follow.
        queueDao().deleteByIdBackground(id).onFailure {
            log("QueueManager.cancel delete row failed: ${it.message}")
        }
        if (shouldDelete) {
            runCatching {
                // Errors from deleting the chapter are only logged, so cancel still reports true.
                ManagerLocator.getArticleManager().deleteOfflineChapter(chapterGuid, true)
            }.onFailure {
                log("QueueManager.cancel deleteOfflineChapter threw: ${it.message}")
            }
        }
        bumpChangeCounter()
        log("QueueManager.cancel chapter=$chapterGuid (attempt=${row.attemptCount} usable=$chapterUsable deleteChapter=$shouldDelete)")
        true
    }

    /** Returns the article guid, content type and chapter order of the queued row for [chapterGuid]. */
    suspend fun getQueuedChapterMeta(chapterGuid: String) :
            OfflineQueuedChapterMeta? = withContext(Dispatchers.IO) {
        encUserIdOrNull()?.let { encUserId ->
            val id = OfflineDownloadQueueDbRecord.createId(encUserId, chapterGuid)
            queueDao().queryForIdBackground(id).getOrNull()?.let { row ->
                OfflineQueuedChapterMeta(
                    articleGuid = row.articleGuid,
                    contentType = row.contentType,
                    chapterOrder = row.chapterOrder,
                )
            }
        }
    }

    /** Chapter and article guids of all queued or running rows, blank ones excluded. */
    suspend fun activeDownloadOwnerGuids(): Set<String> = withContext(Dispatchers.IO) {
        val encUserId = encUserIdOrNull() ?: return@withContext emptySet()
        // Each in-flight row gives both its chapter guid and its article guid. Blank article guids
        // from enqueue calls without an article are dropped.
        queryRowsFor(encUserId)
            .filter { isInFlight(it) }
            .flatMap { listOf(it.chapterGuid, it.articleGuid) }
            .filter { it.isNotBlank() }
            .toSet()
    }

    /** Live in-flight rows of [articleGuid]; null when no article is given. */
    fun findTask(articleGuid: String?): Flow<List<OfflineDownloadQueueDbRecord>>? =
        articleGuid?.takeIf { it.isNotBlank() }?.let { guid ->
            observeQueueRows().map { rows -> rows.filter { it.articleGuid == guid && isInFlight(it) } }
        }

    fun removeChapterGuid(chapterGuid: String): Boolean {
        return chapterGuids.remove(chapterGuid)
    }

    fun removeArticleGuid(articleGuid: String): Boolean {
        return articleGuids.remove(articleGuid)
    }

    /** Applies [transform] to the current user's row for [chapterGuid]; false when there is none. */
    private suspend fun updateRow(
        chapterGuid: String,
        transform: (OfflineDownloadQueueDbRecord) -> OfflineDownloadQueueDbRecord,
    ): Boolean {
        val encUserId = encUserIdOrNull() ?: return false
        val id = OfflineDownloadQueueDbRecord.createId(encUserId, chapterGuid)
        val rec = queueDao().queryForIdBackground(id).getOrNull() ?: return false
        // The transform result is written as a whole, so it must keep the same id to update this
        // row.
        queueDao().updateBackground(transform(rec))
        bumpChangeCounter()
        return true
    }

    /** Rows of the given user ordered by enqueue time; empty when the query fails. */
    private suspend fun queryRowsFor(encUserId: String): List<OfflineDownloadQueueDbRecord> =
        (queueDao().queryForEqBackground("enc_user_id", encUserId).getOrNull() ?: emptyList())
            .sortedBy { it.enqueuedAt }

    companion object {
        /** Process-wide cap on concurrent downloads. */
        const val MAX_PARALLEL = 5

        private const val MAX_ATTEMPTS = 5

        private const val STATUS_QUEUED = "queued"
        private const val STATUS_RUNNING = "running"
        private const val STATUS_DONE = "done"
        private const val STATUS_FAILED = "failed"

        private const val WORK_NAME_PREFIX = "offlineDownload_"

        /**
         * Volatile together with the synchronized second check gives double-checked locking, so
         * only one instance is created.
         */
        @Volatile
        private var instance: OfflineDownloadQueueManager? = null

        fun getInstance(): OfflineDownloadQueueManager = instance ?: synchronized(this) {
            instance ?: OfflineDownloadQueueManager().also { instance = it }
        }
    }
}
