/*
 * Serves the user's notification status either from a settings store or from the notification API,
 * depending on the requested fetch source. `execute` first checks that notifications are enabled
 * and that a push level exists, then asks `shouldFetch` whether the cache is fresh enough. On a
 * successful fetch it records the fetch time, saves the status and posts a `StatusHolder` event
 * only when the status changed. The in-memory `lastFetchTimeMillis` and the store together decide
 * freshness, and `clear` resets both.
 */
package app.notification

import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.push.NotificationStatus
import app.ui.util.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetNotificationStatus(
    private val currentUserProvider: CurrentUserProvider,
    private val notificationApi: NotificationApi,
    private val logger: Logger2,
    private val currentNotificationStatusDataStore: SettingsHolder
) {
    /**
     * Reads the store on every access, so two reads within one `execute` call can see different
     * values if the store is written in between.
     */
    val cachedStatus: NotificationStatus?
        get() {
            return currentNotificationStatusDataStore.getSettings()
        }

    /**
     * Held in memory only; null means no successful fetch since construction or the last `clear`,
     * which makes `Automatic` fetch even when the store still holds a status.
     */
    private var lastFetchTimeMillis: Long? = null

    fun clear() {
        lastFetchTimeMillis = null

        saveStatus(null)

        // Posts the default status rather than null, so listeners get a concrete value to reset
        // to.
        EventBus.post(StatusHolder(NotificationStatus.default))
    }

    suspend fun execute(fetchSource: FetchSource): Result<FetchResult, NotificationStatus> {
        if (!currentUserProvider.isNotificationEnabled()) {
            return Result.Failure(FetchResult.Unavailable)
        }

        // A missing push level is reported the same way as notifications being disabled.
        val pushLevel = currentUserProvider.getPushLevel()
            ?: return Result.Failure(FetchResult.Unavailable)

        if (!shouldFetch(fetchSource)) {
            logger.d("GetStatus from cache $cachedStatus")

            // Cache path: with no stored status the caller gets `Idle` rather than an error.
            return cachedStatus?.let {
                success(it)
            } ?: failure(FetchResult.Idle)
        }

        logger.d("GetStatus from api type=$fetchSource")

        val result = fetchStatusFromApi(pushLevel)

        // Only `ForceRefresh` reports the API error directly; `Automatic` falls back to the stored
        // status and fails only when nothing is stored.
        if (!result.isSuccess) {
            if (fetchSource == FetchSource.ForceRefresh) {
                val apiError = result.failure!!

                // Maintenance errors are turned into a plain message result; every other error is
                // wrapped in `ServiceFailure`.
                return if (apiError is ApiError.UnderMaintenance) {
                    failure(FetchResult.ErrorMessage(apiError.message))
                } else {
                    failure(FetchResult.ServiceFailure(apiError))
                }
            } else {
                return cachedStatus?.let {
                    success(it)
                } ?: failure(FetchResult.ServiceFailure(result.failure!!))
            }
        }

        // The time is set only after a successful fetch, so a failed fetch does not delay the next
        // automatic attempt.
        lastFetchTimeMillis = System.currentTimeMillis()

        val status = result.success!!

        // Taken before `saveStatus` overwrites the store, so the comparison below is between the
        // previous and the new value.
        val oldStatus = cachedStatus?.let(NotificationStatus::copy)

        saveStatus(status)

        if (status != oldStatus) {
            // The event is posted on the main dispatcher, and only when the new status differs
            // from the stored one.
            withContext(Dispatchers.Main) {
                EventBus.post(StatusHolder(status.copy()))
            }
        }

        return success(status)
    }

    private fun shouldFetch(fetchSource: FetchSource): Boolean {
        when (fetchSource) {
            FetchSource.ForceRefresh -> {
                return true
            }
            FetchSource.CachedOnly -> {
                return false
            }
            is FetchSource.Automatic -> {
                if (cachedStatus != null &&
                    lastFetchTimeMillis != null &&
                    System.currentTimeMillis() - lastFetchTimeMillis!! < 30 * 60 * 1000
                ) {
                    return false
                }
            }
        }

        return true
    }

    private fun saveStatus(status: NotificationStatus?) {
        currentNotificationStatusDataStore.setSettings(status)
    }

    private suspend fun fetchStatusFromApi(pushLevel: Int): Result<ApiError, NotificationStatus> {
        return notificationApi.getNotificationStatus2Suspend(pushLevel)
    }

    sealed class FetchSource {
        object ForceRefresh : FetchSource()

        object Automatic : FetchSource()

        object CachedOnly : FetchSource()
    }

    sealed class FetchResult  {
        object Idle : FetchResult()

        class ErrorMessage(val message: String) : FetchResult()

        object Unavailable : FetchResult()

        /**
         * Equality and hash depend only on the wrapped `ApiError`.
         */
        class ServiceFailure(val failure: ApiError) : FetchResult() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ServiceFailure) return false

                if (failure != other.failure) return false

                return true
            }

            override fun hashCode(): Int {
                return failure.hashCode()
            }

            override fun toString(): String {
                return "WebServiceFailure(failure=$failure)"
            }
        }
    }

    companion object
}
