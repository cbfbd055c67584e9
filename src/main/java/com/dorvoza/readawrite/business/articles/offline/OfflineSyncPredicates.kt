package com.dorvoza.readawrite.business.articles.offline

fun isDifferentFromCurrent(
    previous: Int?,
    current: Int,
    isFirstSync: Boolean,
    hasLocalChanges: Boolean,
): Boolean = previous != null && isFirstSync && !hasLocalChanges && previous != current

/**
 * Only a network failure counts; NothingToSync and NotLoggedIn do not.
 */
val OfflineSyncManager.SyncError.isFailure: Boolean
    get() = this is OfflineSyncManager.SyncError.Network
