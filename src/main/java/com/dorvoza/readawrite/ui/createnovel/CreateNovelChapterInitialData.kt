/*
 * Carries a chapter editor's starting state across an Intent or Bundle as a Parcelable. This state
 * is the article and chapter ids, the cover URL, the sort position, the publisher and a set of
 * flags. writeToParcel and createFromParcel must agree on field order: four strings, the sort int,
 * seven flag ints, the publisher string, then five flag ints. Booleans travel as 1 or 0, and any
 * non-zero value reads back as true.
 */
package com.dorvoza.readawrite.ui.createnovel

import android.os.Parcel
import android.os.Parcelable

class CreateNovelChapterInitialData(
    val articleGuid: String,
    val articleSpecies: String = "",
    val chapterGuid: String = "",
    val articleCoverUrl: String = "",
    val sortIndex: Int,
    val isVisible: Boolean,
    val isEditable: Boolean,
    val isMature: Boolean,
    val isDeleted: Boolean = false,
    val isHidden: Boolean = false,
    val isTitleRequired: Boolean = false,
    val isLocked: Boolean,
    val publisherId: String,
    val isCommentEnabled: Boolean = true,
    val isCoverChanged: Boolean = true,
    val isAutoSaveEnabled: Boolean = true,
    val isPublishEnabled: Boolean = true,
    val isScheduleEnabled: Boolean = true
) : Parcelable {
    /**
     * Uses isNotBlank, so a chapterGuid made only of whitespace also gives false.
     */
    val hasChapterGuid: Boolean
        get() = chapterGuid.isNotBlank()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added here must be written and read back at the same position, or every later
     * field shifts and reads the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleGuid)
        dest.writeString(articleSpecies)
        dest.writeString(chapterGuid)
        dest.writeString(articleCoverUrl)
        dest.writeInt(sortIndex)
        dest.writeInt(if (isVisible) 1 else 0)
        dest.writeInt(if (isEditable) 1 else 0)
        dest.writeInt(if (isMature) 1 else 0)
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeInt(if (isHidden) 1 else 0)
        dest.writeInt(if (isTitleRequired) 1 else 0)
        dest.writeInt(if (isLocked) 1 else 0)
        dest.writeString(publisherId)
        dest.writeInt(if (isCommentEnabled) 1 else 0)
        dest.writeInt(if (isCoverChanged) 1 else 0)
        dest.writeInt(if (isAutoSaveEnabled) 1 else 0)
        dest.writeInt(if (isPublishEnabled) 1 else 0)
        dest.writeInt(if (isScheduleEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CreateNovelChapterInitialData> {
        /**
         * Reads in exactly the write order. The strings are non-null by type, so readString() gets
         * back a written value and the !! only restates that.
         */
        override fun createFromParcel(parcel: Parcel): CreateNovelChapterInitialData {
            return CreateNovelChapterInitialData(
                articleGuid = parcel.readString()!!,
                articleSpecies = parcel.readString()!!,
                chapterGuid = parcel.readString()!!,
                articleCoverUrl = parcel.readString()!!,
                sortIndex = parcel.readInt(),
                isVisible = parcel.readInt() != 0,
                isEditable = parcel.readInt() != 0,
                isMature = parcel.readInt() != 0,
                isDeleted = parcel.readInt() != 0,
                isHidden = parcel.readInt() != 0,
                isTitleRequired = parcel.readInt() != 0,
                isLocked = parcel.readInt() != 0,
                publisherId = parcel.readString()!!,
                isCommentEnabled = parcel.readInt() != 0,
                isCoverChanged = parcel.readInt() != 0,
                isAutoSaveEnabled = parcel.readInt() != 0,
                isPublishEnabled = parcel.readInt() != 0,
                isScheduleEnabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CreateNovelChapterInitialData?> {
            return arrayOfNulls(size)
        }
    }
}
