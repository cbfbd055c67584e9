/*
 * Lists the content kinds a reader setting dialog can be for, and parcels each one as its constant
 * name.
 */
package com.dorvoza.readawrite.ui.reader.detail.view

import android.os.Parcel
import android.os.Parcelable

enum class ReaderSettingDialogType : Parcelable {
    NOVEL,
    MANGA,
    CHAT,
    ;

    companion object CREATOR : Parcelable.Creator<ReaderSettingDialogType> {
        override fun createFromParcel(parcel: Parcel): ReaderSettingDialogType {
            // valueOf needs an exact constant name such as "MANGA", otherwise it throws
            // IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReaderSettingDialogType?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
