/*
 * Carries the starting state of the table-of-contents dialog (article identity, current chapter,
 * lock and premium flags, page position) across a Parcel. writeToParcel and
 * TOCDialogInitialDataCreator must keep the same field order. Booleans are stored as ints, and
 * every string is required when read back.
 */
package com.dorvoza.readawrite.ui.reader.detail.view.toc

import android.os.Parcel
import android.os.Parcelable

class TOCDialogInitialData(
    val articleGuid: String,
    val articleCover: String,
    val articleName: String,
    val isPremium: Boolean,
    val currentChapterGuid: String,
    val isLocked: Boolean,
    val publisherId: String,
    val chapterCount: Int,
    val currentPage: Int,
    val totalPages: Int,
    val isDownloadable: Boolean
    ) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TOCDialogInitialData> = TOCDialogInitialDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleGuid)
        dest.writeString(articleCover)
        dest.writeString(articleName)
        // Booleans are written as 1 or 0 and read back with != 0, so any nonzero int decodes as
        // true.
        dest.writeInt(if (isPremium) 1 else 0)
        dest.writeString(currentChapterGuid)
        dest.writeInt(if (isLocked) 1 else 0)
        dest.writeString(publisherId)
        // chapterCount, currentPage and totalPages are copied as raw ints; nothing here checks
        // that currentPage lies within totalPages.
        dest.writeInt(chapterCount)
        dest.writeInt(currentPage)
        dest.writeInt(totalPages)
        dest.writeInt(if (isDownloadable) 1 else 0)
    }

    class TOCDialogInitialDataCreator : Parcelable.Creator<TOCDialogInitialData> {
        override fun createFromParcel(parcel: Parcel): TOCDialogInitialData {
            // Reads must follow the write order exactly. Swapping two strings would still decode
            // silently but put values in the wrong fields. A null in any of the six strings throws
            // at the !!.
            val dialogInitialData = TOCDialogInitialData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
            return dialogInitialData
        }

        override fun newArray(size: Int): Array<TOCDialogInitialData?> {
            return arrayOfNulls(size)
        }
    }
}
