/*
 * Reports a list of opened notifications to the notification API for the current user. execute
 * maps each OpenedNotificationData into a request item and sends the whole list in one call. It
 * then turns the API outcome into a Result, with UpdateResult describing why it failed.
 */
package app.notification

import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.UserUpdateIsOpenedNotiListRequestData
import java.sql.SQLException

class UpdateOpenedNotifications(
    private val api: NotificationApi,
    private val currentUserProvider: CurrentUserProvider,
) {

    /**
     * notiMessage and notiIv are passed through as noti_data and noti_subdata without any change.
     */
    data class OpenedNotificationData(
        val notiId: Int,
        val notiMessage: String,
        val notiIv: ByteArray,
    )

    suspend fun execute(notificationLists: List<OpenedNotificationData>): Result<UpdateResult, Unit> {
        /**
         * Without a user value, the API is never called.
         */
        val loginId = currentUserProvider.getPushLevel() ?: return UpdateResult.MissingUserId.failure()

        val result = api.userUpdateOpenedNotification(
            userId = loginId,
            list = notificationLists.map { notification ->
                UserUpdateIsOpenedNotiListRequestData(
                    noti_id = notification.notiId,
                    noti_data = notification.notiMessage,
                    noti_subdata = notification.notiIv,
                )
            },
        )
        return if (result.isFailure) {
            // The !! relies on failure being set whenever isFailure is true.
            val error = result.failure!!
            // API error code 11 counts as success
            if (error is ApiError.ApiFail && error.code == 11) {
                Unit.success()
            } else {
                // Any error other than code 11 is kept whole inside WebServiceFailure, so the
                // caller can inspect it.
                UpdateResult.WebServiceFailure(error).failure()
            }
        } else {
            Unit.success()
        }
    }

    /**
     * These are the failure cases for execute, and WebServiceFailure carries the ApiError that the
     * call returned.
     */
    sealed class UpdateResult {
        object EmptyResult : UpdateResult()
        object MissingUserId : UpdateResult()
        class DatabaseError(val e: SQLException) : UpdateResult()
        data class WebServiceFailure(
            val failure: ApiError,
        ) : UpdateResult()
    }
}
