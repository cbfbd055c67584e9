/*
 * Holds a start and an end index as a Parcelable value, written and read as two ints in that
 * order. equals and hashCode compare both indices, so instances work as value keys.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.os.Parcel
import android.os.Parcelable

/**
 * The constructor accepts any pair of ints; nothing in this class relates the two values to each
 * other.
 */
class HighlightIndex(val startIndex: Int, val endIndex: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HighlightIndex> = object : Parcelable.Creator<HighlightIndex> {
            override fun createFromParcel(source: Parcel): HighlightIndex = HighlightIndex(source)

            override fun newArray(size: Int): Array<HighlightIndex?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HighlightIndex) return false

        if (startIndex != other.startIndex) return false
        if (endIndex != other.endIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startIndex
        // For example startIndex 2 and endIndex 5 give 31*2+5 = 67.
        result = 31 * result + endIndex
        return result
    }

    override fun toString(): String = "HighlightIndex(startIndex=$startIndex, endIndex=$endIndex)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(startIndex)
        dest.writeInt(endIndex)
    }

    /**
     * Reads start before end, mirroring writeToParcel; swapping them would silently exchange the
     * indices.
     */
    constructor(source: Parcel) : this(
        startIndex = source.readInt(),
        endIndex = source.readInt(),
    )
}
