package com.dorvoza.readawrite.dataaccess.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.articles.usecase.log
import com.dorvoza.readawrite.business.articles.offline.OfflineImageDownloader
import java.util.concurrent.TimeUnit

/**
 * Worker that downloads again the pictures of the kept chapters and articles whose download
 * failed ([OfflineImageDownloader.retryAllFailedImages]). Owners still being downloaded are
 * deferred: the run is then retried with backoff.
 */
class OfflineImageRetryWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val result = OfflineImageDownloader.getInstance().retryAllFailedImages()
        log("OfflineImageRetryWorker doWork — retried=${result.retried()} stillFailed=${result.stillFailed()} deferred=${result.deferredOwners()}")
        return if (result.deferredOwners() > 0) Result.retry() else Result.success()
    }

    companion object {
        private const val WORK_NAME = "offlineImageRetryWorker"

        /** Schedules one retry run once the device is online; a run already waiting is kept. */
        fun schedule(context: Context) {
            val request = OneTimeWorkRequest.Builder(OfflineImageRetryWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
                .addTag(WORK_NAME)
                .build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
        }
    }
}
