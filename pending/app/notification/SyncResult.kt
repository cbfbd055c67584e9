package app.notification

/**
 * Result of notification sync operation.
 */
sealed class SyncResult {
    /**
     * Success has no payload; each failure variant carries the result of the step that failed.
     */
    object Success : SyncResult()
    data class GetMessageFail(val failure: GetNotificationsResult) : SyncResult()
    data class GetStatusFail(val failure: ArticleFileCache.NotificationRecord) : SyncResult()
}
