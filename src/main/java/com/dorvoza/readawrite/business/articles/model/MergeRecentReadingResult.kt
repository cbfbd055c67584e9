/*
 * Result of merging recent reading: either a finished RecentReading, or the network record still
 * awaiting a chapter guid from local data.
 */
package com.dorvoza.readawrite.business.articles.model

sealed class MergeRecentReadingResult {
    data class Success(val recentReading: RecentReading) : MergeRecentReadingResult()

    data class NeedToGetChapterGuidFromLocal(val network: RecentReading) : MergeRecentReadingResult()
}
