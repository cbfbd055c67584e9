/*
 * Describes a parcelable request to change chapter, always naming the target chapter by its GUID.
 */
package com.dorvoza.readawrite.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ChangeChapterMode : Parcelable {
    abstract val chapterGuid: String

    /**
     * Null unless overridden; Next and Previous pass their own value, while GoToGuid keeps null.
     */
    open val pendingContentType: Int?
        get() = null

    @Parcelize
    data class GoToGuid(override val chapterGuid: String) : ChangeChapterMode()

    @Parcelize
    data class Next(override val chapterGuid: String, override val pendingContentType: Int?) : ChangeChapterMode()

    @Parcelize
    data class Previous(override val chapterGuid: String, override val pendingContentType: Int?) : ChangeChapterMode()
}
