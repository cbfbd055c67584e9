/*
 * Declares suspending operations for a notification store that fetch, refresh and schedule sync,
 * update, mark and clear items, and handle sync outcomes, while getState reads sync state without
 * suspending.
 */
package app.notification

interface NotificationRepository {

    /**
     * Get current sync state.
     */
    fun getState(): NotificationSyncState

    suspend fun fetch()

    suspend fun updateItems(items: List<NotificationItem>, fromCache: Boolean)

    suspend fun markRead(notifications: List<NotificationItem>)

    suspend fun processStatus(message: NotificationUiItem)

    suspend fun clearAll()

    suspend fun scheduleSync(fetchTime: Long)

    suspend fun handleResult(result: SyncResult)

    suspend fun refresh()
}
