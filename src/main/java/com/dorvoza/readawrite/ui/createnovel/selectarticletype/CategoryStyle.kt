/*
 * Parcelable enum of three category styles, each with a label string. It is parceled by constant
 * name and read back with valueOf, so renaming a constant breaks already parceled values.
 */
package com.dorvoza.readawrite.ui.createnovel.selectarticletype

import android.os.Parcel
import android.os.Parcelable

enum class CategoryStyle(val label: String): Parcelable {
    ORIGINAL(label = "1"),
    FANFIC(label = "2"),
    MTL(label = "3");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR: Parcelable.Creator<CategoryStyle> {
        override fun createFromParcel(parcel: Parcel): CategoryStyle {
            // Throws if the string is null or names no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CategoryStyle?> {
            return arrayOfNulls(size)
        }
    }
}
