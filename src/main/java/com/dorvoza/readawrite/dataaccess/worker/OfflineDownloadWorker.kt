package com.dorvoza.readawrite.dataaccess.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkerParameters
import app.articles.usecase.log
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.business.articles.offline.OfflineDownloadEvents
import com.dorvoza.readawrite.business.articles.offline.OfflineDownloadFailure
import com.dorvoza.readawrite.business.articles.offline.OfflineDownloadQueueManager
import com.dorvoza.readawrite.business.articles.offline.isTerminal
import androidx.work.Constraints
import androidx.work.NetworkType
import download.OfflineDownloadNotifier
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * Worker that downloads a single chapter for offline reading.
 *
 * Lifecycle per run:
 * 1. Read [KEY_CHAPTER_GUID] from inputData (set by [buildRequest]).
 * 2. Wait for a free slot in [OfflineDownloadQueueManager.downloadSlots].
 * 3. Load the queued chapter metadata and mark the queue row running.
 * 4. Download the chapter through the article manager.
 * 5. Mark queue: running → done, or hand the failure to [retryOrGiveUp].
 *
 * Once a slot is acquired it is released in finally, whatever the outcome.
 *
 * Failure handling:
 * - Retriable failures and unexpected throws → [retryOrGiveUp]: retry, or success when the queue gives up.
 * - Terminal failures → remove the queue row and finish with success.
 * - Permit wait timeout (~8 min) → retry.
 */
class OfflineDownloadWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    /**
     * Main entry point called by WorkManager.
     *
     * When the chapter was removed from the queue while downloading, the partial files are deleted
     * inside [withContext] + [NonCancellable] so the cleanup itself is not cancelled mid-flight.
     */
    override suspend fun doWork(): Result {
        val chapterGuid = inputData.getString(KEY_CHAPTER_GUID)
        // Only a request built without buildRequest lacks the key; retrying cannot supply it, so
        // failure is final.
        if (chapterGuid == null) {
            log("OfflineDownloadWorker doWork — chapter_guid missing in inputData → failure")
            return Result.failure()
        }

        val queueManager = OfflineDownloadQueueManager.getInstance()
        // Wait for a free active download slot before marking the row running.
        val acquired = awaitPermit(queueManager)
        if (!acquired) {
            // Timed out waiting for a slot — retry later.
            log(
                "OfflineDownloadWorker doWork — chapter=$chapterGuid รอ permit ไม่ทัน " +
                    "(active=${queueManager.availableSlots()}) → retry ภายหลัง"
            )
            return Result.retry()
        }
        // This try starts only after a slot was acquired, so the finally releases exactly the one
        // permit taken by awaitPermit and never releases on a timeout.
        try {
            log("OfflineDownloadWorker doWork — start chapter=$chapterGuid runAttempt=$runAttemptCount active=${queueManager.availableSlots()}/5")

            val meta = queueManager.getQueuedChapterMeta(chapterGuid)
            // A missing row means the chapter left the queue before this run, so nothing is marked
            // running and nothing is downloaded.
            if (meta == null) {
                log("OfflineDownloadWorker doWork — queue row missing for chapter=$chapterGuid → stop")
                return Result.success()
            }

            // The row is marked running only after a slot is held and the metadata exists, so a
            // running row always has a worker with a slot.
            queueManager.markRunning(chapterGuid)

            val articleManager = ManagerLocator.getArticleManager()
            val offline = runCatching {
                articleManager.getOfflineChapter(
                    chapterGuid,
                    meta.articleGuid,
                    meta.contentType,
                    meta.chapterOrder,
                )
            }

            // runCatching also catches CancellationException, so the cancelled state is checked
            // first and a cancelled worker never reaches retryOrGiveUp.
            if (offline.exceptionOrNull() != null) {
                // A cancelled worker propagates its cancellation instead of scheduling a retry.
                currentCoroutineContext().ensureActive()
                val threw = offline.exceptionOrNull()
                log("OfflineDownloadWorker doWork — offlineDownload threw: ${threw?.message}")
                return retryOrGiveUp(queueManager, chapterGuid, "threw: ${threw?.message}")
            }

            val result = offline.getOrThrow()
            if (result.isFailure) {
                // A failing result with no failure object still gets a non-terminal
                // Unknown, so it goes through the retry path.
                val failure = result.failureOrNull()
                    ?: OfflineDownloadFailure.Unknown("null failure")
                log("OfflineDownloadWorker doWork — chapter=$chapterGuid failed → $failure")
                // Emit a callback so the UI can react to the failure.
                OfflineDownloadEvents.emit(failure)

                // Terminal failures finish with success so WorkManager does not apply backoff and
                // run the same doomed request again.
                return if (failure.isTerminal()) {
                    // Stop the work request and drop the queue row so the chapter can be re-requested later.
                    queueManager.removeAfterTerminalFailure(chapterGuid, failure.toString())
                    Result.success()
                } else {
                    retryOrGiveUp(queueManager, chapterGuid, failure.toString())
                }
            }

            log("OfflineDownloadWorker doWork — chapter=$chapterGuid done")
            // A false result means the queue row disappeared while the download ran; the written
            // files then belong to no queued chapter and are deleted.
            val markedDone = queueManager.markDone(chapterGuid)
            if (!markedDone) {
                // Chapter was removed while download was in flight — clean up files we just wrote.
                log("OfflineDownloadWorker doWork — chapter=$chapterGuid ถูกยกเลิกระหว่างโหลด → ลบของที่เพิ่งเขียน")
                // NonCancellable lets the delete finish even when the worker was stopped just as
                // the download ended.
                withContext(NonCancellable) {
                    NonCancellableCleanup(chapterGuid)()
                }
            }
            return Result.success()
        } finally {
            // Always return the slot — success, give-up terminal, or retry — so queued work can proceed.
            queueManager.downloadSlots.release()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo =
        OfflineDownloadNotifier.createForegroundInfo(applicationContext)

    /** Retries when the queue accepts another attempt, otherwise finishes with success. */
    private suspend fun retryOrGiveUp(
        queueManager: OfflineDownloadQueueManager,
        chapterGuid: String,
        reason: String,
    ): Result {
        // When markRetryPending returns false, success is returned instead of failure, which stops
        // further attempts without marking the work as failed.
        return if (queueManager.markRetryPending(chapterGuid, reason)) {
            Result.retry()
        } else {
            Result.success()
        }
    }

    /** Polls for a download slot; returns false once [PERMIT_WAIT_TIMEOUT_MS] has passed without one. */
    private suspend fun awaitPermit(queueManager: OfflineDownloadQueueManager): Boolean {
        var waited = 0L
        // Each failed tryAcquire costs one poll, so with a 500 ms interval the loop gives up after
        // about 960 waits (8 min), and it stops at the first free slot.
        while (!queueManager.downloadSlots.tryAcquire()) {
            if (waited >= PERMIT_WAIT_TIMEOUT_MS) {
                return false
            }
            delay(PERMIT_POLL_INTERVAL_MS)
            waited += PERMIT_POLL_INTERVAL_MS
        }
        return true
    }

    companion object {
        private const val KEY_CHAPTER_GUID = "chapter_guid"
        private val PERMIT_WAIT_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(8L)
        /**
         * Converting milliseconds to milliseconds keeps the value at 500.
         */
        private val PERMIT_POLL_INTERVAL_MS = TimeUnit.MILLISECONDS.toMillis(500L)

        fun buildRequest(chapterGuid: String): OneTimeWorkRequest {
            val inputData = Data.Builder().putString(KEY_CHAPTER_GUID, chapterGuid).build()
            return OneTimeWorkRequest.Builder(OfflineDownloadWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .addTag("offlineDownloadWorker")
                .build()
        }
    }
}
