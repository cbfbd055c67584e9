/*
 * Declares the suspend calls the notification feature makes to its backend: status, the paged
 * message fetch, private key and path lookup, read-state updates, push token registration and
 * removal, bulk deletion and delay level. Most calls return a Result with ApiError on failure,
 * while the two push token calls return a Boolean instead.
 */
package app.notification

import app.callback3.ApiError
import app.callback3.Result
import app.push.NotificationStatus
import app.push.NotificationText
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.UserGetNotiDelayLevel
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.UserUpdateIsOpenedNotiListRequestData
import com.google.gson.JsonElement
import java.util.Date

@Suppress("kotlin:S6517")
interface NotificationApi {
    suspend fun getNotificationStatus2Suspend(userId: Int): Result<ApiError, NotificationStatus>
    /**
     * decrypt receives each encrypted payload string and returns null when it cannot decrypt it.
     * The success value pairs the next page cursor with the decoded items.
     * GetNotificationsWithLoadMoreKey passes the private key fingerprint as key.
     */
    suspend fun getNotificationMessage2Suspend(
        userId: Int,
        loadMoreKey: JsonElement?,
        decrypt: (String) -> Pair<ByteArray, String>?,
        key: String?,
    ): Result<ApiError, Pair<JsonElement?, List<NotificationItem>>>

    suspend fun setLatestReceivedId(
        latestReceivedId: Int,
        token: String?,
        userId: String?
    ): Result<ApiError, Unit>

    suspend fun userGetPrivateKeyAndPath(
        token: String?
    ): Result<ApiError, NotificationText>

    suspend fun userUpdateOpenedNotification(
        userId: Int,
        list: List<UserUpdateIsOpenedNotiListRequestData>?,
    ): Result<ApiError, Unit>

    suspend fun userUpdateOpenedNotificationAll(
        token: String?,
        date: Date?,
    ): Result<ApiError, Unit>

    suspend fun userRegisterPushTokenSuspend(
        pushToken: String?,
        token: String?,
        userId: String?,
        deviceId: String?,
    ): Boolean

    suspend fun userDeRegisterPushTokenSuspend(
        token: String?,
        pushToken: String?,
        deviceId: String?,
    ): Boolean

    suspend fun userDeleteAllNotification(
        token: String?
    ): Result<ApiError, Unit>

    suspend fun userGetNotiDelayLevel(): Result<ApiError, UserGetNotiDelayLevel.Data>
}
