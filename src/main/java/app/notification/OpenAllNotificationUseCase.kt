/*
 * Marks every notification as opened for the current device token through the API and reports the
 * outcome as a Result. Success carries Unit. A failure carries an OpenAllResult reason: no token,
 * the service under maintenance, or any other API error.
 */
package app.notification

import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import dateutil.DateUtils

/**
 * Use case for marking all notifications as read.
 */
class OpenAllNotificationUseCase(
    private val api: NotificationApi,
    private val currentUserProvider: CurrentUserProvider
) {

    /**
     * Mark all notifications as opened.
     * @return Result of the operation
     */
    suspend fun execute(): Result<OpenAllResult, Unit> {
        // A missing device token ends the call as NotLoggedIn before any request is sent.
        val deviceToken = currentUserProvider.getDeviceToken() ?: return failure(
            OpenAllResult.NotLoggedIn
        )
        // The current time from DateUtils is sent as the time of the read-all update.
        val updateTime = DateUtils.now()

        val response = api.userUpdateOpenedNotificationAll(deviceToken, updateTime)
        // Every failure other than UnderMaintenance, ApiFail included, becomes WebServiceFailure
        // carrying the original ApiError.
        return if (!response.isFailure) {
            success(Unit)
        } else when (val error = response.failure!!) {
            is ApiError.ApiFail -> failure(OpenAllResult.WebServiceFailure(error))
            is ApiError.UnderMaintenance -> failure(OpenAllResult.UnderMaintenance(error.message))
            else -> failure(OpenAllResult.WebServiceFailure(error))
        }
    }

    sealed class OpenAllResult {
        object NotLoggedIn : OpenAllResult()
        data class WebServiceFailure(val failure: ApiError) : OpenAllResult()
        data class UnderMaintenance(val message: String) : OpenAllResult()
    }
}
