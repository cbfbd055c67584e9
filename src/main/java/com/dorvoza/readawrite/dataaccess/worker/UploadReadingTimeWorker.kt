package com.dorvoza.readawrite.dataaccess.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.business.users.UserActionResult
import com.dorvoza.readawrite.business.users.saveReadingTimeToServer

/**
 * Sends the reading sessions kept on the device to the web service (scheduled hourly by
 * scheduleUploadReadingTime). A failed upload is retried; nobody signed in ends the run.
 */
class UploadReadingTimeWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val result = ManagerLocator.getUserManager().saveReadingTimeToServer()
        return if (result.isFailure && result.failure is UserActionResult.Failure) Result.retry() else Result.success()
    }
}
