/*
 * Fetches the user's notification delay level from the API and returns it as a
 * NotificationDelayLevel, or else a failure from the nested sealed type. Maintenance errors keep
 * only their message, while every other ApiError is wrapped unchanged.
 */
package app.notification

import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel

/**
 * Fetches the notification delay level.
 *
 * Success signal: API success + delay-level payload mapped via enum.
 */
class GetNotificationDelayLevel(
    private val api: NotificationApi,
) {
    suspend fun execute(): Result<GetNotificationDelayLevelResult, NotificationDelayLevel> {
        val result = api.userGetNotiDelayLevel()
        return when {
            result.isFailure ->
                when (val failure = result.failure!!) {
                    is ApiError.UnderMaintenance -> GetNotificationDelayLevelResult.UnderMaintenance(failure.message).failure()
                    else -> GetNotificationDelayLevelResult.WebServiceFailure(failure).failure()
                }

            else -> {
                // The raw delayTimeLevel is turned into the enum by
                // NotificationDelayLevel.fromValue. The success payload must be present whenever
                // isFailure is false, or the !! throws.
                val data = result.success!!
                NotificationDelayLevel.fromValue(data.delayTimeLevel).success()
            }
        }
    }

    sealed class GetNotificationDelayLevelResult {
        data class UnderMaintenance(val message: String) : GetNotificationDelayLevelResult()

        data class WebServiceFailure(val failure: ApiError) : GetNotificationDelayLevelResult()
    }
}
