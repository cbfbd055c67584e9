/*
 * Keeps the signed-in user's local offline article and chapter rows consistent with the server.
 * prepareForCurrentUser refreshes the quota and, when OfflineSyncRules reports that server usage
 * and local rows disagree, runs reconcileGhostDownloads, which fetches the server's download list
 * and inserts or refreshes not-on-device placeholder rows. syncAll collects the distinct article
 * guids of the user's chapter rows and passes them to flushArticles. syncDebounced gathers single
 * guids in a shared pending set that a 2-second debounce job or a queue-idle watcher drains
 * through flushPendingSyncNow. applyResponse and the reconcile path both hand device mismatches to
 * one global cleanup, and separate mutexes allow only one prepare, one full sync and one flush at
 * a time.
 */
package com.dorvoza.readawrite.business.articles.offline

import android.os.SystemClock
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord
import com.dorvoza.readawrite.dataaccess.localdb.createNotOnDeviceOfflineChapter
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserGetOfflineArticlesStatus
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSyncOfflineDownloads
import com.dorvoza.readawrite.utils.AppPreferences
import app.callback3.ManagerLocator
import app.callback3.ApiError
import app.callback3.Result as Outcome
import app.callback3.Outcomes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.api.LocalDatabase as LocalDBManager
import app.api.ServiceLocator
import app.api.ApiRegistry as WebServiceManager
import app.chatnovel.offline.OfflineChapterState
import app.chatnovel.offline.resolveChapterState
import app.utils.Logger2 as AppLog
import app.utils.DeviceId
import app.utils.createOrUpdateBackground
import app.utils.queryBackground
import app.utils.queryForEqBackground
import app.utils.queryForFirstBackground
import app.utils.queryForIdBackground
import app.utils.updateBackground

/**
 * Collaborators default to the app-wide singletons, which is how getInstance builds its instance;
 * each instance has its own pending set, jobs, mutexes and dedupe time.
 */
class OfflineSyncManager(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val webService: WebServiceManager = ServiceLocator.getWebServiceManager(),
    private val localDb: LocalDBManager = ServiceLocator.getLocalDBManager(),
    private val queueManager: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance(),
    private val store: OfflineStore = OfflineStore.getInstance(),
    private val quotaManager: OfflineQuotaManager = OfflineQuotaManager.getInstance(),
) {

    /**
     * The debounce and queue-watcher jobs run in this scope; the SupervisorJob keeps a failure in
     * one child from cancelling the other child or the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    companion object {

        @Volatile
        private var cachedInstance: OfflineSyncManager? = null

        // Double-checked locking: once the @Volatile field is set, the lock is skipped, and the
        // second null check inside synchronized stops two threads that both saw null from each
        // building an instance.
        fun getInstance(): OfflineSyncManager =
            cachedInstance ?: synchronized(this) {
                cachedInstance ?: OfflineSyncManager().also { cachedInstance = it }
            }
    }

    /** Trigger 4 dedupe/batch buffer. */
    private val pendingLock = Any()
    /**
     * Guids waiting for a trigger 4 flush. Because it is a set, repeated calls for one article
     * collapse into a single entry. It is read and written only inside synchronized(pendingLock).
     */
    private val pendingGuids = mutableSetOf<String>()
    /**
     * Each syncDebounced call cancels and replaces this job, so only the last call in a burst
     * reaches the flush.
     */
    private var debounceJob: Job? = null
    /**
     * Collector of the download queue's activity flow; ensureQueueWatcher replaces it only when it
     * is missing or no longer active.
     */
    private var queueWatcherJob: Job? = null

    /** Serializes [flushPendingSyncNow]. */
    private val flushMutex = Mutex()

    /** Serializes [prepareForCurrentUser]. */
    private val prepareMutex = Mutex()

    /** Serializes [syncAll]. */
    private val syncMutex = Mutex()

    /** Elapsed-realtime of the last successful [syncAll]. */
    private var lastSyncElapsedTime: Long = -3000L

    /**
     * Turns the store's nullable user id into a Result. A missing user becomes a failure carrying
     * IllegalStateException, which callers here map to false, to NotLoggedIn or to an all-zero
     * SyncResult.
     */
    private suspend fun encUserIdForOffline(): Result<String> =
        store.currentEncUserId()?.let { Result.success(it) } ?: Result.failure(IllegalStateException("no signed-in user"))

    /**
     * Resets state tied to the previous user. The pending guids are counted and cleared under one
     * lock, so a concurrent syncDebounced cannot add a guid between the two steps. Both jobs are
     * then cancelled and the dedupe time is reset, so the new user's first syncAll is not skipped.
     */
    fun clearForUserSwitch() {
        val dropped: Int = synchronized(pendingLock) {
            val size = pendingGuids.size
            pendingGuids.clear()
            size
        }
        debounceJob?.cancel()
        debounceJob = null
        queueWatcherJob?.cancel()
        queueWatcherJob = null
        // -3000 lets the dedupe check pass even at elapsedRealtime 0, because 0 - (-3000) = 3000,
        // which is not below 3000.
        lastSyncElapsedTime = -3000L
        AppLog.debug(
            "OfflineSyncManager",
            "clearForUserSwitch — ทิ้ง pending sync $dropped guid + รีเซ็ต dedupe/watcher",
        )
    }

    /**
     * True when at least one of the user's chapter rows has a status other than the two
     * not_on_device values; rows [not_on_device, pending] give true. No user or a failed query
     * yields false.
     */
    suspend fun hasOnDeviceChapters(): Boolean = withContext(Dispatchers.Default) {
        val encUserId = encUserIdForOffline().getOrNull() ?: return@withContext false
        val rows = localDb.offlineChapterDao
            .queryForEqBackground("enc_user_id", encUserId)
            .getOrNull() ?: emptyList()
        rows.any { it.status != "not_on_device" && it.status != "not_on_device_revoked" }
    }

    /** Why a sync or prepare step did not produce a result. */
    sealed class SyncError {
        /** No signed-in user. */
        object NotLoggedIn : SyncError()
        /** Nothing to sync. */
        object NothingToSync : SyncError()
        /** The server call failed. */
        data class Network(val failure: ApiError) : SyncError()
    }

    /** Result of [prepareForCurrentUser]. */
    data class PrepareResult(
        val reconciled: Boolean,
        val insertedPlaceholders: Int,
        val deviceMismatchDetected: Boolean,
    )

    /**
     * เตรียม state offline ให้ตรงกับ user ที่เพิ่ง login (`userId`).
     * Reconciles ghost downloads only when the server quota and local rows disagree.
     */
    suspend fun prepareForCurrentUser(reason: String): Outcome<SyncError, PrepareResult> =
        withContext(Dispatchers.Default) {
            /**
             * The lock is held across the whole refresh, check and reconcile sequence, so two
             * concurrent prepares cannot both run the reconcile call.
             */
            prepareMutex.withLock {
                // Runs before needsGhostReconcile, which reads quotaManager.quotaFlow.value.
                quotaManager.refreshFromServer()

                val encUserId = encUserIdForOffline().getOrNull()
                    ?: return@withLock Outcomes.failure(SyncError.NotLoggedIn)

                // When no reconcile is needed, the result is a success with reconciled=false and
                // zero placeholders, not an error.
                if (!needsGhostReconcile(encUserId)) {
                    return@withLock Outcomes.success(PrepareResult(false, 0, false))
                }

                AppLog.debug("OfflineSyncManager", "prepare($reason): ghost quota ไม่ตรง → reconcileGhostDownloads")
                val result = reconcileGhostDownloads()
                val report = result.value
                // A reconcile failure keeps its own SyncError; NothingToSync is used only when the
                // outcome carries neither a value nor an error.
                if (report == null) {
                    Outcomes.failure(result.error ?: SyncError.NothingToSync)
                } else {
                    Outcomes.success(
                        PrepareResult(
                            reconciled = true,
                            insertedPlaceholders = report.insertedPlaceholders,
                            deviceMismatchDetected = report.deviceMismatchDetected,
                        )
                    )
                }
            }
        }

    /**
     * Gathers four inputs and leaves the decision to OfflineSyncRules.shouldReconcileGhost. With
     * no quota value yet it returns false, so prepare reports no reconcile.
     */
    private suspend fun needsGhostReconcile(encUserId: String): Boolean {
        val quota = quotaManager.quotaFlow.value ?: return false
        // Compares the device id recorded in the quota with this device's id.
        val deviceMatch = quota.deviceId == DeviceId.getInstance().deviceId
        val activeDownloads = queueManager.hasActiveDownloads()
        val localCount = quotaManager.countLocalChapters(encUserId)
        val needs = OfflineSyncRules.shouldReconcileGhost(quota.chaptersUsed, localCount, deviceMatch, activeDownloads)
        AppLog.debug(
            "OfflineSyncManager",
            "needsGhostReconcile=$needs (serverUsed=${quota.chaptersUsed} localCount=$localCount" +
                " deviceMatch=$deviceMatch activeDownloads=$activeDownloads)",
        )
        return needs
    }

    /**
     * Trigger 2 — full sync of every offline article; skipped when the last
     * successful run was less than 3 seconds ago.
     */
    suspend fun syncAll(): Outcome<SyncError, SyncResult> = syncMutex.withLock {
        // The 3000 ms window starts at the last successful run. After a success at elapsed 10000,
        // a call at 12500 returns an all-zero success without syncing, while a call at 13000 runs.
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the window.
        if (SystemClock.elapsedRealtime() - lastSyncElapsedTime < 3000L) {
            AppLog.debug("OfflineSyncManager", "syncAll deduped — เพิ่ง sync ไปเมื่อกี้")
            return@withLock Outcomes.success(SyncResult(0, 0, false))
        }
        val result = doSyncAll()
        // Only a success moves the timestamp, so a call after NotLoggedIn or NothingToSync is
        // never deduped.
        if (result.isSuccess) {
            lastSyncElapsedTime = SystemClock.elapsedRealtime()
        }
        result
    }

    private suspend fun doSyncAll(): Outcome<SyncError, SyncResult> = withContext(Dispatchers.Default) {
        val encUserId = encUserIdForOffline().getOrNull()
            ?: return@withContext Outcomes.failure(SyncError.NotLoggedIn)

        // A failed query is logged and then treated as an empty list, which ends in NothingToSync
        // rather than a database error.
        val rowsResult = localDb.offlineChapterDao.queryForEqBackground("enc_user_id", encUserId)
        rowsResult.exceptionOrNull()?.let {
            AppLog.error("OfflineSyncManager", "syncAll query failed: ${it.message}")
        }
        // There is one row per chapter, so an article can repeat. Empty guids are dropped and
        // distinct keeps one entry per article: rows for A, A, B and an empty guid give [A, B].
        val guids = (rowsResult.getOrNull() ?: emptyList())
            .mapNotNull { it.articleGuid.takeIf { guid -> guid.isNotEmpty() } }
            .distinct()
        if (guids.isEmpty()) {
            AppLog.debug("OfflineSyncManager", "syncAll: no offline articles → skip")
            return@withContext Outcomes.failure(SyncError.NothingToSync)
        }

        flushArticles(guids)
    }

    /** Trigger 4 — per-article debounced sync. */
    fun syncDebounced(articleGuid: String) {
        // An empty guid is ignored and never starts a debounce.
        if (articleGuid.isEmpty()) return
        synchronized(pendingLock) {
            pendingGuids.add(articleGuid)
            // Cancelling restarts the 2000 ms window. Calls at 0, 1500 and 3000 ms lead to a
            // single attempt at 5000 ms, with all three guids pending.
            debounceJob?.cancel()
            debounceJob = scope.launch {
                delay(2_000)

                // Downloads still running: leave the guids for the queue watcher.
                if (queueManager.hasActiveDownloads()) {
                    AppLog.debug(
                        "OfflineSyncManager",
                        "trigger 4 debounce elapsed แต่ batch ยังไม่จบ — รอ flush ตอนคิวว่าง",
                    )
                    // Returning leaves the guids in pendingGuids; the queue watcher flushes them
                    // once the queue reports it is idle.
                    return@launch
                }
                // NonCancellable stops a later syncDebounced, which cancels this job, from
                // aborting a flush that has already snapshotted and cleared the pending set.
                withContext(NonCancellable) { flushPendingSyncNow(reason = "debounce") }
            }
            // Called on every syncDebounced, so a watcher exists whenever guids may be waiting for
            // the queue.
            ensureQueueWatcher()
        }
    }

    /**
     * Flushes the pending trigger 4 guids; on a retryable failure they are put back.
     */
    suspend fun flushPendingSyncNow(reason: String): Outcome<SyncError, SyncResult>? = flushMutex.withLock {
        // The snapshot and the clear happen together under pendingLock, so guids added while the
        // flush runs stay pending for the next round.
        val snapshot: List<String> = synchronized(pendingLock) {
            val copy = pendingGuids.toList()
            pendingGuids.clear()
            copy
        }
        // null means nothing was pending. Both the debounce job and the watcher call this method,
        // and whichever runs second finds an empty set.
        if (snapshot.isEmpty()) return@withLock null

        AppLog.debug("OfflineSyncManager", "trigger 4 flush ($reason) — ${snapshot.size} article(s)")
        val result = flushArticles(snapshot)
        val error = result.error
        // OfflineSyncRules.isRetryable decides whether the snapshot goes back into the pending
        // set; on success the error is null and is passed through as null.
        if (OfflineSyncRules.isRetryable(error)) {
            // The snapshot merges with any guids queued during the flush, and the set keeps one
            // copy of each.
            synchronized(pendingLock) { pendingGuids.addAll(snapshot) }
            AppLog.debug(
                "OfflineSyncManager",
                "trigger 4 flush ($reason) ล้ม ($error) → คืน ${snapshot.size} guid รอ flush รอบหน้า",
            )
        }
        result
    }

    /** Subscribe ถ้า queue drain → flush pending debounce set. Re-launch-safe. */
    private fun ensureQueueWatcher() {
        // A running collector is reused; only a missing, cancelled or finished job is replaced.
        val existing = queueWatcherJob
        if (existing != null && existing.isActive) return
        // Each emission of false starts a flush. flushMutex serializes it with the debounce path,
        // and an empty pending set makes it return null.
        queueWatcherJob = scope.launch {
            queueManager.hasActiveFlow.collect { active ->
                if (!active) flushPendingSyncNow(reason = "queue_idle")
            }
        }
    }

    suspend fun flushArticles(guids: List<String>): Outcome<SyncError, SyncResult> =
        withContext(Dispatchers.Default) {
            encUserIdForOffline().getOrNull()
                ?: return@withContext Outcomes.failure(SyncError.NotLoggedIn)

            Outcomes.success(SyncResult(0, 0, false))
        }

    /**
     * Applies an articles status response to the local offline tables.
     *
     * Per article:
     * - `device_match == 0` → flag for one global cleanup after the loop
     * - else → update article/chapter rows from the server values and expire
     *   local chapters the server no longer lists
     */
    private suspend fun applyResponse(data: UserGetOfflineArticlesStatus.Data): SyncResult =
        withContext(Dispatchers.Default) {
            // Without a user, nothing is written and an all-zero result is returned.
            val encUserId = encUserIdForOffline().getOrNull()
                ?: return@withContext SyncResult(0, 0, false)
            // now is the server-corrected time in ms. It is used to resolve chapter states and as
            // the new expiry of omitted chapters.
            val now = AppPreferences.getServerDatetimeProcessor().correctedNow().time
            val currentUserId = store.currentEncUserId()

            var updated = 0
            var revoked = 0
            var deviceMismatchDetected = false

            // A null article list is treated as empty, which gives SyncResult(0, 0, false).
            for (entry in data.articles ?: emptyList()) {
                val guid = entry.articleGuid?.takeIf { it.isNotEmpty() } ?: continue

                // Mismatched articles are skipped entirely and only set the flag, so the cleanup
                // after the loop runs once however many articles report device_match=0.
                if (entry.deviceMatch == 0) {
                    deviceMismatchDetected = true
                    AppLog.debug(
                        "OfflineSyncManager",
                        "device_match=0 for $guid — will trigger global cleanup once",
                    )
                    continue
                }

                val articleWhere = localDb.offlineArticleDao.queryBuilder().where()
                    .eq("enc_user_id", encUserId).and()
                    .eq("article_guid", guid)
                val localArticle = articleWhere.queryForFirstBackground().getOrNull()
                // Counted as revoked whenever the server sends allowOffline=0, even if no local
                // article row exists.
                if (entry.allowOffline == 0) {
                    revoked++
                }

                var articleRecord = localArticle
                if (localArticle != null) {
                    // A null server field keeps the local value. The row is written only when a
                    // field changes, and articleRecord then carries the new values into the
                    // chapter state checks below.
                    val updatedArticle = localArticle.copy(
                        allowOffline = entry.allowOffline ?: localArticle.allowOffline,
                        articleStatus = entry.status ?: localArticle.articleStatus,
                    )
                    if (updatedArticle != localArticle) {
                        localDb.offlineArticleDao.updateBackground(updatedArticle).exceptionOrNull()?.let {
                            AppLog.error("OfflineSyncManager", "update offline_article failed: ${it.message}")
                        }
                        AppLog.debug(
                            "OfflineSyncManager",
                            "sync article-level $guid: allowOffline=${updatedArticle.allowOffline}" +
                                " articleStatus=${updatedArticle.articleStatus}",
                        )
                        articleRecord = updatedArticle
                    }
                }

                for (chapter in entry.chapters ?: emptyList()) {
                    val chapterGuid = chapter.chapterGuid?.takeIf { it.isNotEmpty() } ?: continue
                    val expiresAt = chapter.expiresAt?.time
                    // A chapter entry carrying none of the four server fields is skipped, so it
                    // cannot touch the local row.
                    val hasServerValues = expiresAt != null || chapter.status != null ||
                        chapter.bahtPrice != null || chapter.isBought != null
                    if (!hasServerValues) continue

                    val chapterWhere = localDb.offlineChapterDao.queryBuilder().where()
                        .eq("enc_user_id", encUserId).and()
                        .eq("chapter_guid", chapterGuid)
                    // Only existing rows are updated; a chapter with no local row is not created
                    // here.
                    val localChapter = chapterWhere.queryForFirstBackground().getOrNull() ?: continue

                    val updatedChapter = localChapter.copy(
                        expiresAt = expiresAt ?: localChapter.expiresAt,
                        chapterStatus = chapter.status ?: localChapter.chapterStatus,
                        bahtPrice = chapter.bahtPrice ?: localChapter.bahtPrice,
                        isBought = chapter.isBought ?: localChapter.isBought,
                    )
                    if (updatedChapter != localChapter) {
                        // before and after are compared only for logging a change of effective
                        // state; the write below happens on any field change.
                        val before = resolveChapterState(localChapter, now, articleRecord, currentUserId)
                        val after = resolveChapterState(updatedChapter, now, articleRecord, currentUserId)
                        if (before != after) {
                            AppLog.debug(
                                "OfflineSyncManager",
                                "sync effective state $chapterGuid: $before → $after (allowOffline=${entry.allowOffline}" +
                                    ", articleStatus=${entry.status}, chapterStatus=${chapter.status}" +
                                    ", bahtPrice=${chapter.bahtPrice}, isBought=${chapter.isBought})",
                            )
                        }
                        localDb.offlineChapterDao.updateBackground(updatedChapter).exceptionOrNull()?.let {
                            AppLog.error("OfflineSyncManager", "update offline_chapter failed: ${it.message}")
                        }
                    }
                }

                // Local chapters the server no longer lists expire now, unless already off device or revoked.
                val serverChapterGuids = (entry.chapters ?: emptyList())
                    .mapNotNull { it.chapterGuid?.takeIf { chapterGuid -> chapterGuid.isNotEmpty() } }
                    .toSet()
                // Reads every local row of the article again, including rows just updated above.
                val localQuery = localDb.offlineChapterDao.queryBuilder()
                localQuery.where().eq("enc_user_id", encUserId).and().eq("article_guid", guid)
                val localChaptersResult = localQuery.queryBackground()
                localChaptersResult.exceptionOrNull()?.let {
                    AppLog.error("OfflineSyncManager", "reconcile query local chapters failed: ${it.message}")
                }
                for (localChapter in localChaptersResult.getOrNull() ?: emptyList()) {
                    // Chapters the server still lists, and rows still pending, are left alone.
                    if (serverChapterGuids.contains(localChapter.chapterGuid)) continue
                    if (localChapter.status == "pending") continue

                    val notOnDevice = localChapter.status == "not_on_device" ||
                        localChapter.status == "not_on_device_revoked"
                    val state = resolveChapterState(localChapter, now, articleRecord, currentUserId)
                    val revokedState = state == OfflineChapterState.REVOKED || state == OfflineChapterState.NOT_ON_DEVICE_REVOKED
                    // Only chapters that are on the device, not revoked and not yet expired are
                    // cut to now. An expiry of now + 60000 becomes now; an expiry already in the
                    // past stays as it is.
                    val expiredChapter = if (!notOnDevice && !revokedState && localChapter.expiresAt > now) {
                        localChapter.copy(expiresAt = now)
                    } else {
                        localChapter
                    }
                    if (expiredChapter != localChapter) {
                        localDb.offlineChapterDao.updateBackground(expiredChapter).exceptionOrNull()?.let {
                            AppLog.error("OfflineSyncManager", "update omitted chapter failed: ${it.message}")
                        }
                    }
                }

                // Counted for every processed article, whether or not any row changed.
                updated++
            }

            if (deviceMismatchDetected) {
                // Runs after the loop, so every article's updates are written before the
                // device-wide cleanup.
                OfflineCleanupManager.getInstance().deleteAllForDeviceMismatch()
            }

            SyncResult(updated, revoked, deviceMismatchDetected)
        }

    /** Result summary from [reconcileGhostDownloads]. */
    data class ReconcileResult(
        val insertedPlaceholders: Int,
        val deviceMismatchDetected: Boolean,
    )

    /**
     * One-shot recovery for ghost quota: inserts "not on device" placeholders for
     * chapters the server counts but the device has no row for.
     */
    suspend fun reconcileGhostDownloads(): Outcome<SyncError, ReconcileResult> =
        withContext(Dispatchers.Default) {
            /**
             * Both a user token and an encoded user id are required; if either is missing, the
             * result is NotLoggedIn before any request is sent.
             */
            val userToken = userManager.getUserToken()
                ?: return@withContext Outcomes.failure(SyncError.NotLoggedIn)
            val encUserId = encUserIdForOffline().getOrNull()
                ?: return@withContext Outcomes.failure(SyncError.NotLoggedIn)

            val deviceId = DeviceId.getInstance().deviceId
            val request = UserSyncOfflineDownloads.Request(userToken, deviceId)
            val response = webService.getMyApi().userSyncOfflineDownloads(request).await()
            if (response.isFailure) {
                val failure = response.getGenericFailure()!!
                // ApiFail code 6 is handled as an empty server list: reconcile succeeds with zero
                // placeholders and no mismatch.
                if ((failure as? ApiError.ApiFail)?.code == 6) {
                    AppLog.debug(
                        "OfflineSyncManager",
                        "reconcile: server has no offline downloads (code 6) → nothing to insert",
                    )
                    return@withContext Outcomes.success(ReconcileResult(0, false))
                }
                AppLog.error("OfflineSyncManager", "reconcile API failed: $failure")
                return@withContext Outcomes.failure(SyncError.Network(failure))
            }

            /**
             * A success with no body is reported as a network failure with ApiError.Unexpected("empty response").
             */
            val data = response.value
                ?: return@withContext Outcomes.failure(SyncError.Network(ApiError.Unexpected("empty response")))

            /**
             * The response's server time updates the stored server datetime before any rows are
             * written.
             */
            data.serverDatetime?.let { serverDatetime ->
                AppPreferences.updateServerDatetime(serverDatetime.time)
            }

            var inserted = 0
            var deviceMismatch = false

            for (article in data.articles ?: emptyList()) {
                val guid = article.articleGuid?.takeIf { it.isNotEmpty() } ?: continue
                // As in applyResponse, a mismatched article gets no article row and no
                // placeholders; it only sets the flag for the single cleanup after the loop.
                if (article.deviceMatch == 0) {
                    deviceMismatch = true
                    AppLog.debug(
                        "OfflineSyncManager",
                        "reconcile device_match=0 for $guid — global cleanup after loop",
                    )
                    continue
                }

                // The thumbnail falls back to the first chapter with a non-null path. The edition
                // is the first chapter edition that parses as an Int, else 0, so editions [null,
                // "x", "4"] give 4.
                val thumbnailPath = article.articleThumbnailPath
                    ?: (article.chapters ?: emptyList()).firstNotNullOfOrNull { it.thumbnailPath }
                val thumbnailEdition = (article.chapters ?: emptyList())
                    .firstNotNullOfOrNull { it.thumbnailEdition?.toIntOrNull() } ?: 0
                // The article row is ensured before its chapters are written, with empty strings
                // in place of missing text fields.
                store.ensureArticleRowFromSync(
                    encUserId,
                    guid,
                    article.articleName ?: "",
                    article.authorName ?: "",
                    article.articleSpecies ?: "",
                    thumbnailPath ?: "",
                    thumbnailEdition,
                    article.allowOffline,
                    article.status,
                    article.userIdPublisher?.toIntOrNull(),
                    article.unpromotedCoverImage,
                )

                for (chapter in article.chapters ?: emptyList()) {
                    val chapterGuid = chapter.chapterGuid?.takeIf { it.isNotEmpty() } ?: continue
                    val dao = localDb.offlineChapterDao
                    // The id is built from the user and chapter guid, so the lookup and the
                    // placeholder write address the same row for each user and chapter.
                    val id = OfflineChapterDbRecord.createId(encUserId, chapterGuid)
                    val existing = dao.queryForIdBackground(id).getOrNull()

                    if (existing != null) {
                        // Only rows that are not on the device get refreshed from the server values.
                        val notOnDevice = existing.status == "not_on_device" ||
                            existing.status == "not_on_device_revoked"
                        // Rows with any other status are left untouched and the chapter is
                        // skipped, so reconcile only ever refreshes placeholder rows.
                        if (notOnDevice) {
                            val refreshed = existing.copy(
                                chapterOrder = chapter.chapterOrder ?: existing.chapterOrder,
                                expiresAt = chapter.expiredDatetime?.time ?: existing.expiresAt,
                                chapterStatus = chapter.status ?: existing.chapterStatus,
                                bahtPrice = chapter.bahtPrice ?: existing.bahtPrice,
                                isBought = chapter.isBought ?: existing.isBought,
                            )
                            if (refreshed != existing) {
                                dao.updateBackground(refreshed).exceptionOrNull()?.let {
                                    AppLog.error(
                                        "OfflineSyncManager",
                                        "reconcile refresh ghost failed chapter=$chapterGuid: ${it.message}",
                                    )
                                }
                            }
                        }
                        continue
                    }

                    // Missing server values become defaults: empty title and subtitle, content
                    // type 0, order 0 and expiry 0L.
                    val placeholder = createNotOnDeviceOfflineChapter(
                        encUserId,
                        guid,
                        chapterGuid,
                        chapter.chapterTitle ?: "",
                        chapter.chapterSubtitle ?: "",
                        chapter.contentType ?: 0,
                        chapter.expiredDatetime?.time ?: 0L,
                        chapter.chapterOrder ?: 0,
                        chapterStatus = chapter.status,
                        bahtPrice = chapter.bahtPrice,
                        isBought = chapter.isBought,
                    )
                    // Only successful writes count toward inserted; a failed write is logged and
                    // the loop moves on to the next chapter.
                    val insertResult = dao.createOrUpdateBackground(placeholder)
                    if (insertResult.isSuccess) {
                        inserted++
                    }
                    insertResult.exceptionOrNull()?.let {
                        AppLog.error(
                            "OfflineSyncManager",
                            "reconcile insert placeholder failed chapter=$chapterGuid: ${it.message}",
                        )
                    }
                }
            }

            if (deviceMismatch) {
                OfflineCleanupManager.getInstance().deleteAllForDeviceMismatch()
            }

            AppLog.debug(
                "OfflineSyncManager",
                "reconcile done — inserted=$inserted placeholders, deviceMismatch=$deviceMismatch",
            )
            /**
             * inserted counts the placeholders written; refreshed existing rows are not included.
             */
            Outcomes.success(ReconcileResult(inserted, deviceMismatch))
        }

    /** Result summary from [syncAll] / applyResponse. */
    data class SyncResult(
        val updatedArticles: Int,
        val revokedArticles: Int,
        val deviceMismatchDetected: Boolean,
    )
}
