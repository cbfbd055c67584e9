/*
 * Enumerates three category tag styles, each with an integer code, and lets them cross an Android
 * Parcel by constant name; fromCode turns a stored code back into a constant.
 */
package com.dorvoza.readawrite.business.articles.store.model

import android.os.Parcel
import android.os.Parcelable

enum class CategoryTagStyle constructor(val code: Int) : Parcelable {
    TagMix(0), TagOriginal(1), TagFanFic(2);

    companion object Factory {
        // Null and unknown codes fall back to TagOriginal
        fun fromCode(code: Int?): CategoryTagStyle {
            return when (code) {
                TagMix.code -> TagMix
                TagOriginal.code -> TagOriginal
                TagFanFic.code -> TagFanFic
                else -> TagOriginal
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CategoryTagStyle> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant name, not the code, is written, so renaming a constant changes what
        // createFromParcel must find.
        dest.writeString(this.name)
    }

    class ParcelCreator : Parcelable.Creator<CategoryTagStyle> {
        override fun createFromParcel(parcel: Parcel): CategoryTagStyle {
            // valueOf throws on a name that no constant has, and !! throws if the string read is
            // null.
            return CategoryTagStyle.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CategoryTagStyle?> {
            return arrayOfNulls(size)
        }
    }
}
