/*
 * Defines three line spacing levels, each with an int value, that travel through a Parcel by
 * constant name.
 */
package com.dorvoza.readawrite.ui.reader.detail.view

import android.os.Parcel
import android.os.Parcelable

enum class LineSpaceType(
    private val value: Int,
) : Parcelable {
    MIN(0),
    NORMAL(1),
    LARGE(2),

    ;

    companion object CREATOR : Parcelable.Creator<LineSpaceType> {
        override fun createFromParcel(parcel: Parcel): LineSpaceType {
            // Reads the constant name, e.g. "LARGE"; valueOf throws IllegalArgumentException for a
            // name no constant has.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LineSpaceType?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
