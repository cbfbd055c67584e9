/*
 * An immutable snapshot of a text value with three int positions, parceled in the order value,
 * start, before, count. The parcel constructor reads them back in that order, and CREATOR
 * delegates to it.
 */
package com.dorvoza.readawrite.ui.common

import android.os.Parcel
import android.os.Parcelable
import app.utils.ArticleListHelper

data class OnTextChangedData(
    val value: String = "",
    val start: Int = 0,
    val before: Int = 0,
    val count: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnTextChangedData> {
            override fun createFromParcel(source: Parcel): OnTextChangedData {
                return OnTextChangedData(source)
            }

            override fun newArray(size: Int): Array<OnTextChangedData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * readString may return null, so its result goes through ArticleListHelper.toNonNull before it
     * reaches the non-null value property.
     */
    constructor(source: Parcel) : this(
        value = ArticleListHelper.toNonNull(source.readString()),
        start = source.readInt(),
        before = source.readInt(),
        count = source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(value)
        writeInt(start)
        writeInt(before)
        writeInt(count)
    }
}
