/*
 * Registers the device's FCM token with the notification API for the current user, and skips the
 * call when a recent successful registration still matches. execute resolves the token and checks
 * isAlreadyRegistered against the record kept in AppPreferences. It then calls the API and stores
 * a new record whatever the outcome, so later checks compare against that record. Failures come
 * back as RegisterResult cases and success as Succeeded.
 */
package app.notification

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import dateutil.DateUtils
import app.push.LatestRegisterPushToken
import com.dorvoza.readawrite.services.MyFirebaseMessagingService
import com.dorvoza.readawrite.utils.AppPreferences

class RegisterPushNotification(
    private val enabled: Boolean,
    private val api: NotificationApi,
    private val currentUserProvider: CurrentUserProvider,
) {

    suspend fun execute(
        fcmToken: String?,
        deviceId: String,
    ): Result<RegisterResult, Succeeded> {
        // When disabled, this returns before any token fetch, API call or preference write.
        if (!enabled) return RegisterResult.Disabled.failure()

        // A null argument falls back to a fresh fetch, and if that fetch has no success value,
        // registration stops with MissingToken.
        val validFcmToken = fcmToken
            ?: MyFirebaseMessagingService.fetchFcmToken().success
            ?: return RegisterResult.MissingToken.failure()

        if (isAlreadyRegistered(validFcmToken)) {
            return Succeeded.success()
        }

        val loginId = currentUserProvider.getPushLevel()
            ?: return RegisterResult.MissingId.failure()
        val deviceToken = currentUserProvider.getDeviceToken()
            ?: return RegisterResult.MissingId.failure()

        val result = api.userRegisterPushTokenSuspend(validFcmToken, deviceToken, loginId.toString(), deviceId)
        // The record is saved even when the call fails, but isAlreadyRegistered rejects records
        // whose success is false, so the next attempt calls the API again.
        AppPreferences.saveLatestPushToken(
            LatestRegisterPushToken(
                userId = loginId.toString(),
                token = deviceToken,
                fcmToken = validFcmToken,
                success = result,
                timeStamp = DateUtils.now().time,
            )
        )

        return if (result) {
            Succeeded.success()
        } else {
            RegisterResult.RegisterFailed.failure()
        }
    }

    suspend fun isAlreadyRegistered(
        fcmToken: String? = null,
    ): Boolean {
        // With no stored record there is nothing to compare, so registration must go ahead.
        val latestRegistered = AppPreferences.getLatestPushToken() ?: return false
        val loginId = currentUserProvider.getPushLevel()?.toString()
        val deviceToken = currentUserProvider.getDeviceToken()
        // A match needs a successful record, equal user, device token and FCM token, and a
        // timestamp within a day of now; any single difference returns false.
        return if (latestRegistered.success) {
            val isUserIdMatch = latestRegistered.userId == loginId
            val isTokenMatch = latestRegistered.token == deviceToken
            // The token is taken first from the argument, then from
            // MyFirebaseMessagingService.fcmToken, then from a fresh fetch.
            val validFcmToken = fcmToken
                ?: MyFirebaseMessagingService.fcmToken
                ?: MyFirebaseMessagingService.fetchFcmToken().success
            val isFcmMatch = latestRegistered.fcmToken == validFcmToken
            val result = isUserIdMatch && isFcmMatch && isTokenMatch
            result && DateUtils.isWithinDay(DateUtils.now().time - latestRegistered.timeStamp)
        } else {
            false
        }
    }

    object Succeeded

    sealed class RegisterResult {
        object MissingToken : RegisterResult()
        object MissingId : RegisterResult()
        object RegisterFailed : RegisterResult()
        object Disabled : RegisterResult()
    }
}
