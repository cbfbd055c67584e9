/*
 * Carries the arguments of the offline chapter picker as a Parcelable, written and read field by
 * field in one fixed order.
 */
package com.dorvoza.readawrite.ui.reader.detail.offline.picker

import android.os.Parcel
import android.os.Parcelable

data class OfflineChapterPickerArgs(
    val articleGuid: String,
    val title: String,
    val edition: Int = 0,
    val thumbnailPath: String = "",
    val isCollab: Boolean = false,
    val publisherUserId: String = "",
    val chapterCount: Int = 0,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OfflineChapterPickerArgs> {
        override fun createFromParcel(parcel: Parcel): OfflineChapterPickerArgs {
            // Reads in exactly the order writeToParcel writes; the non-null assertions hold for
            // parcels from writeToParcel because every string field is non-null. Defaults do not
            // apply here, since each value comes from the parcel.
            return OfflineChapterPickerArgs(
                articleGuid = parcel.readString()!!,
                title = parcel.readString()!!,
                edition = parcel.readInt(),
                thumbnailPath = parcel.readString()!!,
                isCollab = parcel.readInt() != 0,
                publisherUserId = parcel.readString()!!,
                chapterCount = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<OfflineChapterPickerArgs?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(articleGuid)
        parcel.writeString(title)
        parcel.writeInt(edition)
        parcel.writeString(thumbnailPath)
        // The boolean travels as an int, true as 1 and false as 0, and is read back as != 0.
        parcel.writeInt(if (isCollab) 1 else 0)
        parcel.writeString(publisherUserId)
        parcel.writeInt(chapterCount)
    }
}
