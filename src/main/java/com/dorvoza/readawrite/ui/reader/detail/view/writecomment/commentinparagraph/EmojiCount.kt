/*
 * Holds a start index, an end index and an emoji path, and parcels them as two ints followed by a
 * string.
 */
package com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph

import android.os.Parcel
import android.os.Parcelable

class EmojiCount(
        val startIndex: Int,
        val endIndex: Int,
        val emojiPath: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmojiCount> {
            // Kotlin evaluates arguments left to right, so these reads follow the write order:
            // startIndex, endIndex, then emojiPath. A null path fails at the !!.
            override fun createFromParcel(parcel: Parcel) = EmojiCount(parcel.readInt(), parcel.readInt(), parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<EmojiCount?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(startIndex)
            writeInt(endIndex)
            writeString(emojiPath)
        }
    }
}
