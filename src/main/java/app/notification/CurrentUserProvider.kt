package app.notification

/**
 * Abstraction over current-user id and persisted push-related secrets.
 */
interface CurrentUserProvider {
    suspend fun getUserId(): String?

    suspend fun getDeviceToken(): String?

    suspend fun saveDeviceToken(deviceToken: String)

    /**
     * Returns the locally cached key, or null when none is stored.
     */
    suspend fun getCachedPrivateKey(): String?

    suspend fun getPushLevel(): Int?

    suspend fun clearCache()

    /**
     * Reports whether notifications are on for the current user.
     */
    suspend fun isNotificationEnabled(): Boolean
}
