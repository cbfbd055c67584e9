/*
 * States for syncing a chapter's RecentReading; a finished attempt ends in Success with an
 * optional RecentReading, in NotNeed, or in Failure with a reason.
 */
package com.dorvoza.readawrite.business.articles

import com.dorvoza.readawrite.business.articles.model.RecentReading

sealed class ReadingSyncState {
    object Idle : ReadingSyncState()
    data class Loading(val chapterGuid: String) : ReadingSyncState()
    data class Success(
        val chapterGuid: String,
        val recentReading: RecentReading?,
    ) : ReadingSyncState()

    data class NotNeed(
        val chapterGuid: String,
    ) : ReadingSyncState()

    data class Failure(
        val chapterGuid: String,
        val reason: FailureReason,
    ) : ReadingSyncState() {
        sealed interface FailureReason {
            data object MissingArticleGuid : FailureReason
            data class Api(val message: String) : FailureReason
        }
    }

    /**
     * True once an attempt has ended in any way, including NotNeed and Failure; false only for
     * Idle and Loading.
     */
    val needsSync: Boolean
        get() = when (this) {
            is Success -> true
            is NotNeed, is Failure -> true
            else -> false
        }
}
