/*
 * Wraps the notification web service behind the NotificationApi contract, turning service
 * responses into app-level Result values. Most suspend methods follow one path. They build a
 * request, get a call from api.fetchNotificationApi(), suspend on awaitWithStatus(), and on
 * failure convert the web error with parseToGenericWebServiceFailure before returning failure.
 * Message paging is the longest path: raw items go through dataModelMapper, using the caller's
 * decrypt function and key, and then through businessModelMapper. The service's next load-more key
 * is returned alongside the items so the caller can ask for the following page. Push token
 * register and deregister return only a Boolean, and no state is kept between calls beyond the
 * injected collaborators.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import app.api.ApiRegistry
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.notification.Logger2
import app.notification.NotificationApi
import app.notification.NotificationItem
import app.push.NotificationStatus
import app.push.NotificationText
import com.google.gson.JsonElement
import com.dorvoza.readawrite.business.setting.model.SettingNotification
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import java.util.Date

class NotificationAPIImpl(
    private val api: ApiRegistry,
    private val logger: Logger2,
    private val dataModelMapper: NotificationDataModelMapper,
    private val businessModelMapper: NotificationBusinessModelMapper
) : NotificationApi {

    override suspend fun getNotificationMessage2Suspend(
        userId: Int,
        loadMoreKey: JsonElement?,
        decrypt: (String) -> Pair<ByteArray, String>?,
        key: String?
    ): Result<ApiError, Pair<JsonElement?, List<NotificationItem>>> {

        // The page size is fixed at 10. The caller's loadMoreKey is forwarded unchanged, so paging
        // depends entirely on feeding back the key returned by the previous successful call.
        val notificationRequestData = UserGetNotiMessageRequestData(
            user_id = userId,
            app_domain = "www.readawrite.com",
            load_more_key = loadMoreKey,
            result_per_page = 10
        )

        val request = UserGetNotiMessageRequest(data = notificationRequestData)

        logger.log("GetMessage request:$notificationRequestData")
        val apiWrapper = api.fetchNotificationApi().userGetNotiMessage(request)

        val result = apiWrapper.awaitWithStatus()

        if (result.isFailure) {
            // The !! relies on awaitWithStatus always setting failure when isFailure is true.
            // Likewise, success is read only after the failure branch has returned.
            val webError = result.failure!!
            val error = webError.parseToGenericWebServiceFailure()

            // isNetworkFail is only logged here. The caller receives just the parsed generic
            // failure and cannot see that flag.
            logger.log("GetMessage fail isNetworkFail:${webError.isNetworkFail()}")
            return failure(error)
        }

        val data = result.success!!

        // A null notification_list is treated as an empty page, so a successful response without a
        // list maps to an empty item list instead of failing. The decrypt function and key are
        // passed straight through to the mapper.
        val message = dataModelMapper.createFromApiData(
            decrypt,
            data.notification_list ?: emptyList(), userId, key
        )

        val businessNoti = businessModelMapper.transform(message)

        // The key that was sent and the key that came back are logged together so page progression
        // can be traced. The value returned to the caller is the server's next_load_more_key,
        // which may be null.
        val loadMoreKey1 = request.data.load_more_key
        val nextLoadMoreKey = data.next_load_more_key
        logger.log("GetMessage success load_more_key:$loadMoreKey1 next_load_more_key:$nextLoadMoreKey")

        // The first element of the pair is the next page key and the second is the mapped items,
        // in that order.
        return success(data.next_load_more_key to businessNoti)
    }

    override suspend fun getNotificationStatus2Suspend(userId: Int): Result<ApiError, NotificationStatus> {
        val notificationStatusData = UserGetNotiStatusRequestData(
            user_id = userId,
            app_domain = "www.readawrite.com",
        )

        val request = UserGetNotiStatusRequest(data = notificationStatusData)
        val getNotificationStatus = api.fetchNotificationApi().userGetNotiStatus(request)
        val result = getNotificationStatus.awaitWithStatus()
        logger.log("GetStatus request:${request.data}")

        if (result.isFailure) {

            val webError = result.failure!!
            val error = webError.parseToGenericWebServiceFailure()

            logger.log("GetStatus fail isNetworkFail:${webError.isNetworkFail()}")
            return failure(error)
        }

        val data = result.success!!

        logger.log("GetStatus success $data")

        // NotificationStatus is built from positional arguments. Its constructor order must match
        // page, version, count, latest id, latest receive id, clear-data date and read-all time,
        // or fields would silently swap.
        return success(
            NotificationStatus(
                data.page,
                data.version,
                data.count,
                data.latest_id,
                data.latest_receive_id,
                data.latest_clear_data_date,
                data.read_all_datetime
            )
        )
    }

    override suspend fun setLatestReceivedId(
        latestReceivedId: Int,
        token: String?,
        userId: String?
    ): Result<ApiError, Unit> {
        // The arguments are positional, and the latest received id is sent as a String. A null
        // token or userId is passed through as is rather than stopping the call.
        val setLatestReceiveId = api.fetchNotificationApi().setLatestReceivedId(
            "www.readawrite.com",
            token,
            latestReceivedId.toString(),
            userId,
            "RAW",
            "AND",
            "2.760.plus"
        )

        val result = setLatestReceiveId.awaitWithStatus()

        if (result.isFailure) {
            logger.log("SetLatestReceiveId failure")
            return failure(result.failure!!.parseToGenericWebServiceFailure())
        }
        logger.log("SetLatestReceiveId success")
        return success(Unit)
    }

    override suspend fun userDeRegisterPushTokenSuspend(
        token: String?,
        pushToken: String?,
        deviceId: String?
    ): Boolean {
        logger.log("Deregister token")
        val deregisterPushToken = api.fetchNotificationApi().deregisterPushToken(
            "www.readawrite.com",
            token,
            pushToken,
            deviceId,
            "RAW",
            "AND",
            "2.760.plus"
        )

        val result = deregisterPushToken.awaitWithStatus()
        // The call's outcome is reduced to a Boolean, so any error detail from the service is
        // discarded here.
        val isSuccess = result.isSuccess
        logger.log("Deregister success")
        return isSuccess
    }

    override suspend fun userDeleteAllNotification(
        token: String?
    ): Result<ApiError, Unit> {
        // A null token becomes an empty string, so the delete request is still sent rather than
        // skipped.
        val request = UserDeleteAllNotificationRequest(token.orEmpty())
        val userDeleteNotification = api.fetchNotificationApi().userDeleteNotification(request)
        val result = userDeleteNotification.awaitWithStatus()
        if (result.isFailure) {
            return failure(result.failure!!.parseToGenericWebServiceFailure())
        }
        return success(Unit)
    }

    override suspend fun userGetNotiDelayLevel(): Result<ApiError, UserGetNotiDelayLevel.Data> {
        val userGetNotiDelayLevel =
            api.fetchNotificationApi().userGetNotiDelayLevel(UserGetNotiDelayLevel.Request())
        val result = userGetNotiDelayLevel.awaitWithStatus()
        if (result.isFailure) {
            return failure(result.failure!!.parseToGenericWebServiceFailure())
        }
        // The response body is returned as is, with no mapping or logging.
        return success(result.success!!)
    }

    fun userGetNotificationSetting(
        token: String,
        onSuccess: (List<SettingNotification>) -> Unit,
        onFail: () -> Unit
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun userGetPrivateKeyAndPath(token: String?): Result<ApiError, NotificationText> {
        // A null token becomes an empty string in the request data.
        val requestData = UserGetPrivateKeyAndPathRequestData(token.orEmpty(), "www.readawrite.com")
        val request =
            UserGetPrivateKeyAndPathRequest(data = requestData)
        logger.log("GetPrivateKey request:$requestData")
        val getPrivateKeyAndPathApi =
            api.fetchNotificationApi().userGetPrivateKeyAndPath(request)
        val result = getPrivateKeyAndPathApi.awaitWithStatus()

        if (result.isFailure) {
            val webError = result.failure!!

            logger.log("GetPrivateKey failure")
            return failure(webError.parseToGenericWebServiceFailure())
        } else {
            val data = result.success!!

            logger.log("GetPrivateKey success")

            // Only private_key is taken from the response and wrapped in NotificationText. Any
            // other fields in the response are dropped.
            return success(NotificationText(data.private_key))
        }
    }

    override suspend fun userRegisterPushTokenSuspend(
        pushToken: String?,
        token: String?,
        userId: String?,
        deviceId: String?
    ): Boolean {
        logger.log("Register token")
        // The argument order differs from deregisterPushToken: here the push token comes after the
        // user id and device id. Keep this in mind when editing either call.
        val registerPushToken = api.fetchNotificationApi().registerPushToken(
            "www.readawrite.com",
            token,
            userId,
            deviceId,
            pushToken,
            "RAW",
            "AND",
            "2.760.plus"
        )

        val result = registerPushToken.awaitWithStatus()
        logger.log("Register success")
        // As with deregistration, only success or failure is reported and the error is dropped.
        return result.isSuccess
    }

    fun userSetNotificationSetting(
        token: String,
        settings: List<SettingNotification>,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun userUpdateOpenedNotification(
        userId: Int,
        list: List<UserUpdateIsOpenedNotiListRequestData>?
    ): Result<ApiError, Unit> {
        // A null list becomes an empty noti_list, so the request is sent even when there is
        // nothing to mark as opened.
        val request = UserUpdateIsOpenedRequest(
            data = UserUpdateIsOpenedRequestData(
                user_id = userId,
                app_domain = "www.readawrite.com",
                noti_list = list.orEmpty()
            )
        )

        logger.log("userUpdateOpened")
        val userUpdateIsOpened = api.fetchNotificationApi().userUpdateIsOpened(request)
        val result = userUpdateIsOpened.awaitWithStatus()

        if (result.isFailure) {
            val webError = result.failure!!
            return failure(webError.parseToGenericWebServiceFailure())
        }
        return success(Unit)
    }

    override suspend fun userUpdateOpenedNotificationAll(
        token: String?,
        date: Date?
    ): Result<ApiError, Unit> {
        // When date is null, the current time at the moment of the call is sent as
        // read_all_datetime. A null token is sent as an empty string.
        val data = UserUpdateIsOpenedAllRequestData(
            token = token.orEmpty(),
            read_all_datetime = date ?: Date(),
            app_domain = "www.readawrite.com"
        )
        val request = UserUpdateIsOpenedAllRequest(
            data = data
        )

        logger.log("userUpdateOpenedAll")
        val userUpdateIsOpened = api.fetchNotificationApi().userUpdateIsOpenedAll(request)
        val result = userUpdateIsOpened.awaitWithStatus()

        if (result.isFailure) {
            val webError = result.failure!!
            return failure(webError.parseToGenericWebServiceFailure())
        }
        return success(Unit)
    }
}
