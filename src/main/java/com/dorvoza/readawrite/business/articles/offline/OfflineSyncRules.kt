package com.dorvoza.readawrite.business.articles.offline

import app.callback3.ApiError

/**
 * The decisions of [OfflineSyncManager]: when the server's chapter count calls for a ghost
 * reconcile, and which sync errors are worth another try.
 */
object OfflineSyncRules {

    /**
     * A reconcile is needed when the server's used-chapter count differs from the rows on the
     * device. It is only judged for this device, and never while downloads are still running
     * (their rows are not all written yet).
     */
    fun shouldReconcileGhost(serverUsed: Int?, localCount: Int, deviceMatch: Boolean, activeDownloads: Boolean): Boolean {
        if (!deviceMatch || activeDownloads || serverUsed == null) return false
        return serverUsed != localCount
    }

    /**
     * Only a network failure that is not the server's own answer (timeout, no connection, HTTP
     * error, maintenance) is retried; an API failure would fail the same way again.
     */
    fun isRetryable(error: OfflineSyncManager.SyncError?): Boolean {
        val failure = (error as? OfflineSyncManager.SyncError.Network)?.failure ?: return false
        return failure !is ApiError.ApiFail && failure !is ApiError.RequiredFieldMissing
    }
}
