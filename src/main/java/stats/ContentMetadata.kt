package stats

import imageloader.OfflineCacheKey

/** Where a chapter's loaded content came from: its offline cache key, and whether an offline file served it. */
data class ContentMetadata(
    val offlineCacheKey: OfflineCacheKey?,
    val isServedFromOfflineFile: Boolean,
)
