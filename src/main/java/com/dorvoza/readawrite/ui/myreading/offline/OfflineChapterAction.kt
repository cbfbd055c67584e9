/*
 * Defines parcelable actions on one offline chapter, each identified by chapterGuid; a deletion
 * also carries the title.
 */
package com.dorvoza.readawrite.ui.myreading.offline

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class OfflineChapterAction : Parcelable {

    @Parcelize
    data class DeleteChapter(val chapterGuid: String, val title: String) : OfflineChapterAction()

    @Parcelize
    data class ReDownloadChapter(val chapterGuid: String) : OfflineChapterAction()
}
