/*
 * Models a sync outcome as Success or as one of two failures, each carrying the result of the
 * failed messages or status fetch.
 */
package app.notification

import app.notification.GetNotificationsWithLoadMoreKey.GetNotificationsResult

/**
 * Result of notification sync operation.
 */
sealed class SyncResult {
    object Success : SyncResult()
    data class GetMessageFailure(val failure: GetNotificationsResult) : SyncResult()
    data class GetStatusFailure(val failure: GetNotificationStatus.FetchResult) : SyncResult()
}
