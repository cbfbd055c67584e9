/*
 * Defines parcelable actions for one offline article row, each keyed by articleGuid.
 */
package com.dorvoza.readawrite.ui.myreading.offline

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class OfflineRowAction : Parcelable {

    @Parcelize
    data class DeleteOffline(val articleGuid: String, val chapterCount: Int) : OfflineRowAction()

    @Parcelize
    data class DownloadMore(val articleGuid: String) : OfflineRowAction()

    @Parcelize
    data class ReDownload(val articleGuid: String) : OfflineRowAction()

    @Parcelize
    data class CancelDownload(val articleGuid: String) : OfflineRowAction()
}
