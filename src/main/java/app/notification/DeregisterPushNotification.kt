package app.notification

import com.dorvoza.readawrite.utils.AppPreferences

/**
 * Deregisters current device from push backend using persisted token credentials.
 *
 * Returns false when push is disabled or token/level data is missing.
 */
class DeregisterPushNotification(
    private val pushEnabled: Boolean,
    private val currentUserProvider: CurrentUserProvider,
    private val api: NotificationApi,
    private val utils: DeviceIdProvider,
) {
    /**
     * Returns false without any network call when push is off or push level or token is missing.
     */
    suspend fun execute(): Boolean {
        if (!pushEnabled) {
            return false
        }
        val pushLevel = currentUserProvider.getPushLevel() ?: return false
        val deviceToken = currentUserProvider.getDeviceToken() ?: return false

        // The saved push token is cleared before the deregister call, so it is gone even if that
        // call fails.
        AppPreferences.clearLatestPushToken()

        val deviseId = utils.getDeviceId()

        // The push level is sent as its decimal string form, for example 2 becomes "2".
        return api.userDeRegisterPushTokenSuspend(deviceToken, pushLevel.toString(), deviseId)
    }
}
