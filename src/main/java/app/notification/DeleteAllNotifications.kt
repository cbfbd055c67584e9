/*
 * Asks the notification API to delete every notification for the stored device token and turns the
 * outcome into a Result whose failure side is the nested sealed type. A missing token stops before
 * any network call. API failures are split so that maintenance notices keep only their message
 * text, while any other ApiError is passed through whole.
 */
package app.notification

import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success

/**
 * Deletes all notifications for the current user/device.
 *
 * Success signal: device token exists and webservice confirms deletion.
 */
class DeleteAllNotifications(
    private val api: NotificationApi,
    private val currentUserProvider: CurrentUserProvider,
) {
    suspend fun execute(): Result<DeleteAllNotificationsResult, Unit> {
        // With no device token no request is sent, and callers get NoCurrentUser.
        val deviceToken =
            currentUserProvider.getDeviceToken() ?: return DeleteAllNotificationsResult.NoCurrentUser.failure()

        val result = api.userDeleteAllNotification(deviceToken)
        return when {
            result.isFailure ->
                when (val failure = result.failure!!) {
                    is ApiError.UnderMaintenance -> DeleteAllNotificationsResult.ErrorMessage(failure.message).failure()
                    else -> DeleteAllNotificationsResult.WebServiceFailure(failure).failure()
                }

            else -> Unit.success()
        }
    }

    sealed class DeleteAllNotificationsResult {
        object NoCurrentUser : DeleteAllNotificationsResult()

        class ErrorMessage(val message: String) : DeleteAllNotificationsResult()

        data class WebServiceFailure(val failure: ApiError) : DeleteAllNotificationsResult()
    }
}
