/*
 * Lists four themes, each with an int value and a string resource id, and parcels each theme by
 * its constant name. The value does not follow declaration order: SEPIA has value 2 and NIGHT has
 * value 1.
 */
package com.dorvoza.readawrite.ui.common

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.R

enum class ThemeType(val value: Int, val nameResId: Int) : Parcelable {
    DEFAULT(0, R.string.txt_default),
    SEPIA(2, R.string.txt_tan),
    NIGHT(1, R.string.txt_nightmode),
    DARK(3, R.string.txt_dark);

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThemeType> {
            // valueOf throws IllegalArgumentException for a name with no matching constant, so
            // renaming a constant breaks parcels that hold the old name.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ThemeType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
