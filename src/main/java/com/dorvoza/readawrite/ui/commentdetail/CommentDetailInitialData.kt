/*
 * Packs two strings and two ints into a Parcel so the four values can travel as one Parcelable.
 * createFromParcel reads them back in the order writeToParcel writes them: titleGuid, titleName,
 * sectionIndex, pageIndex.
 */
package com.dorvoza.readawrite.ui.commentdetail

import android.os.Parcel
import android.os.Parcelable

class CommentDetailInitialData(
    val titleGuid: String,
    val titleName: String,
    val sectionIndex: Int,
    val pageIndex: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentDetailInitialData> {
            override fun createFromParcel(source: Parcel): CommentDetailInitialData {
                // Both strings are read with !!, so a parcel holding null in either one throws
                // NullPointerException.
                return CommentDetailInitialData(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<CommentDetailInitialData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titleGuid)
        dest.writeString(titleName)
        dest.writeInt(sectionIndex)
        dest.writeInt(pageIndex)
    }
}
