/*
 * Lists the offline states an article row can report, some carrying chapter counts, remaining days
 * or a RevokeCase. In the adapter shown, only ArticleBlocked is checked, to dim a row and to
 * disable its tap outside selection mode.
 */
package com.dorvoza.readawrite.ui.myreading.offline

import app.chatnovel.offline.RevokeCase

sealed class ArticleOfflineState {
    object Idle : ArticleOfflineState()
    object Pending : ArticleOfflineState()
    data class Downloading(val done: Int, val total: Int) : ArticleOfflineState()
    object Paused : ArticleOfflineState()
    data class Complete(val chapterCount: Int) : ArticleOfflineState()
    object Ready : ArticleOfflineState()
    data class ExpiringDays(val days: Int) : ArticleOfflineState()
    object Expired : ArticleOfflineState()
    object Revoked : ArticleOfflineState()
    object Unavailable : ArticleOfflineState()
    object Removed : ArticleOfflineState()
    data class ArticleBlocked(val case: RevokeCase) : ArticleOfflineState()
    object Deleted : ArticleOfflineState()
    data class NotOnDevice(val missing: Int, val total: Int) : ArticleOfflineState()
    data class NotOnDeviceRevoked(val missing: Int, val total: Int) : ArticleOfflineState()
}
