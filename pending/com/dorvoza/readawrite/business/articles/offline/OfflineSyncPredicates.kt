package com.dorvoza.readawrite.business.articles.offline

fun isDifferentFromCurrent(
    previous: Int?,
    current: Int,
    isFirstSync: Boolean,
    hasLocalChanges: Boolean,
): Boolean = previous != null && isFirstSync && !hasLocalChanges && previous != current

/**
 * Only NetworkFailure counts; NoOfflineArticles and NotLoggedIn do not.
 */
val OfflineSyncManager.SyncFailure.isFailure: Boolean
    get() = this is OfflineSyncManager.SyncFailure.NetworkFailure
