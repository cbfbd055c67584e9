/*
 * Tracks how long a logged-in user reads one article, stores each reading span locally, and later
 * uploads stored spans in batches. stampStartTime opens a span in memory, and stampEndTimeAndSave
 * must follow for the same article id to write it. saveToServer repeatedly reads up to 25 of the
 * user's records, sends them with the token, and deletes them once the send succeeds. The pending
 * article id and start time are mutable state shared by the two stamp calls.
 */
package com.dorvoza.readawrite.business.users

import app.api.ApiRegistry
import app.api.LocalDatabase
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.createOrUpdateBackground
import app.utils.deletesBackground
import app.utils.queryBackground
import com.dorvoza.readawrite.dataaccess.localdb.ReadingTimeDBRecord
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSaveReadingTime
import java.util.Date
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class SaveReadingTime(
        private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
        private val localDb: LocalDatabase = ServiceLocator.getLocalDBManager(),
        private val userManager: UserManager = ManagerLocator.getUserManager()
) {
    /**
     * Article of the open span; an end stamp for any other id is ignored.
     */
    var articleId: String? = null
        private set

    /**
     * Start of the open span in epoch milliseconds; null means no span is open.
     */
    private var startTimeMillis: Long? = null

    private suspend fun deleteLocalReadingTime(records: List<ReadingTimeDBRecord>) {
        localDb.readingTimeDao.deletesBackground(records)
    }

    /**
     * Query failures and exceptions both become an empty list, so callers read them as nothing to
     * send.
     */
    private suspend fun getLocalReadingTimeByUserId(userId: Int): List<ReadingTimeDBRecord> {
        return try {
            localDb.readingTimeDao.queryBuilder().run {
                where().eq("user_id", userId)
                // At most 25 records are sent per request
                limit(25L)
                // Batches go out lowest id first.
                orderBy("id", true)
                queryBackground().getOrNull().orEmpty()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Clearing the span stops a second end stamp from writing a duplicate record.
     */
    private fun resetState() {
        articleId = null
        startTimeMillis = null
    }

    private suspend fun saveToLocal(readingTimeDBRecord: ReadingTimeDBRecord) {
        localDb.readingTimeDao.createOrUpdateBackground(readingTimeDBRecord)
    }

    /**
     * NonCancellable lets a sent batch still be deleted locally if the caller is cancelled.
     */
    suspend fun saveToServer(): Result<UserActionResult, Unit> = withContext<Result<UserActionResult, Unit>>(NonCancellable) {
        while (true) {
            // With no user (so no token) nothing is sent and the call returns Loading.
            val user = userManager.getCurrentUser() ?: return@withContext failure(UserActionResult.Loading)
            val token = user.token

            if (token != null) {
                // The user id must parse as Int to match the local filter; otherwise the call
                // returns Idle.
                val userId: Int = user.userId.toIntOrNull() ?: return@withContext failure(UserActionResult.Idle)

                val localReadingData = getLocalReadingTimeByUserId(userId)
                // This is the normal exit, reached once every queued record has been sent and
                // deleted.
                if (localReadingData.isEmpty()) return@withContext success(Unit)

                val request = UserSaveReadingTime.Request(
                        token,
                        localReadingData.map {
                            UserSaveReadingTime.ReadingTimeData(
                                    it.articleGuid,
                                    it.startTime,
                                    it.endTime
                            )
                        }
                )

                val saveReadingTimeRequest = webService.fetchMyApi().userSaveReadingTime(request)
                val saveReadingTimeResult = saveReadingTimeRequest.await()
                if (saveReadingTimeResult.isFailure) {
                    // The failure's first element becomes the error, or NoConnection when it is
                    // null; the records stay queued.
                    return@withContext failure(UserActionResult.Failure(saveReadingTimeResult.failureOrNull()!!.first ?: ApiError.NoConnection))
                }
                // Sent records are removed locally, then the next batch is sent
                deleteLocalReadingTime(localReadingData)
                // Example: 60 records go out as 25, 25 and 10, then the empty query returns
                // success.
                continue
            }

            // A user without a token gets Loading, as with no user.
            return@withContext failure(UserActionResult.Loading)
        }
        // Every loop exit is a return, so this value is only the block's final expression.
        @Suppress("UNREACHABLE_CODE")
        failure(UserActionResult.Loading)
    }

    suspend fun stampEndTimeAndSave(articleId: String) {
        if (userManager.isLoggedIn().not()) return

        val userStartTime: Long = startTimeMillis ?: return

        if (this.articleId != articleId) {
            return
        }

        val user = userManager.getCurrentUser() ?: return

        val userId: String = user.userId

        // Clearing before the suspending write makes a repeated end call return early.
        resetState()

        val currentTimeMillis = System.currentTimeMillis()

        // Example: start 1,000 ms and end 61,000 ms give a 60-second span.
        val record = ReadingTimeDBRecord(
                articleGuid = articleId,
                userId = userId,
                startTime = Date(userStartTime),
                endTime = Date(currentTimeMillis)
        )

        saveToLocal(record)
    }

    /**
     * A later call overwrites the open span, so only the latest start counts.
     */
    suspend fun stampStartTime(articleId: String) {
        if (userManager.isLoggedIn().not()) return

        val currentTimeMillis = System.currentTimeMillis()

        this.articleId = articleId
        startTimeMillis = currentTimeMillis
    }
}
