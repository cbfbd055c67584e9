/*
 * Marks all notifications up to readAllMaxId as read on the server for the current user. It uses
 * the cached notification status to skip the API call when nothing needs marking. After a
 * successful call it forces a status refresh, so the cache reflects the new read position.
 */
package app.notification

class SetReadAllMessages(
    private val getNotificationStatus: GetNotificationStatus,
    private val currentUserProvider: CurrentUserProvider,
    private val notificationApi: NotificationApi,
    private val logger: Logger2,
) {

    suspend fun execute(readAllMaxId: Int): Boolean {
        val loginId = currentUserProvider.getPushLevel() ?: return false
        val deviceToken = currentUserProvider.getDeviceToken() ?: return false

        logger.d("SetLatestRead executing")

        // CachedOnly avoids a network fetch here, and a missing status ends with false.
        val status = getNotificationStatus.execute(GetNotificationStatus.FetchSource.CachedOnly).success
        if (status == null) {
            logger.d("SetLatestRead status is null -> returned")
            return false
        }
        // With nothing unread there is nothing to mark, so this counts as done and returns true.
        if (status.unreadCount == 0) {
            logger.d("SetLatestRead no unread notification -> returned")
            return true
        }
        // Example: with latestReceiveId 50 and readAllMaxId 40, this returns true without calling
        // the API.
        if (status.latestReceiveId >= readAllMaxId) {
            logger.d("SetLatestRead unread in status more than subscriber -> returned")
            return true
        }
        logger.d("SetLatestRead calling api id = $readAllMaxId")

        val result = notificationApi.setLatestReceivedId(
            latestReceivedId = readAllMaxId,
            token = deviceToken,
            userId = loginId.toString(),
        )
        return if (result.isSuccess) {
            getNotificationStatus.execute(GetNotificationStatus.FetchSource.ForceRefresh)
            return true
        } else {
            false
        }
    }
}
