package com.dorvoza.readawrite.ui.commentdetail

import android.os.Parcel
import android.os.Parcelable

/**
 * The comment detail screen's state kept across recreation: [enabled] is set once the list has
 * scrolled to the comment it was opened for, so that scroll is not repeated.
 */
class CommentDetailUIState(
    var enabled: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentDetailUIState> {
            override fun createFromParcel(source: Parcel): CommentDetailUIState {
                return CommentDetailUIState(source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CommentDetailUIState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enabled) 1 else 0)
    }
}
