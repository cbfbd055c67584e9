/*
 * Holds one offline chapter row as a parcelable value, with flags derived from chapterOrder and
 * state.
 */
package com.dorvoza.readawrite.ui.myreading.offline

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.chatnovel.offline.OfflineChapterState
import app.chatnovel.offline.RevokeCase

@Parcelize
data class OfflineChapterListItem(
    val chapterGuid: String,
    val title: String,
    val chapterOrder: Int,
    val expiresAt: Long,
    val state: OfflineChapterState,
    val isDownloading: Boolean,
    val revokeCase: RevokeCase?,
    val isDownloadFailed: Boolean,
    val isNearExpiry: Boolean,
) : Parcelable {

    val hasChapterOrder: Boolean
        get() = chapterOrder > 0

    val isRevoked: Boolean
        get() {
            // A chapter counts as revoked whenever its order is zero or negative, whatever its
            // state; for example, chapterOrder 0 gives isRevoked true and hasChapterOrder false.
            val unavailable = chapterOrder <= 0 || state == OfflineChapterState.REVOKED || state == OfflineChapterState.NOT_ON_DEVICE_REVOKED
            return unavailable
        }
}
