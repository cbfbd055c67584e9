/*
 * Carries the key of the comment being replied to and parcels it as a single string.
 */
package com.dorvoza.readawrite.ui.reader.detail.view.writecomment.model

import android.os.Parcel
import android.os.Parcelable

data class WriteReplyDialogData(val commentKey: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WriteReplyDialogData> = object : Parcelable.Creator<WriteReplyDialogData> {
            override fun createFromParcel(source: Parcel): WriteReplyDialogData = WriteReplyDialogData(source)
            override fun newArray(size: Int): Array<WriteReplyDialogData?> = arrayOfNulls(size)
        }
    }

    /**
     * Unlike the !! reads in the other parcelables here, a null string in the parcel becomes an
     * empty key instead of throwing.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: ""
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(commentKey)
    }
}
