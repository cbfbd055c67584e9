/*
 * Pairs an OnTextChangedData with a selection start and parcels both, nesting the inner object
 * with writeParcelable.
 */
package com.dorvoza.readawrite.ui.common

import android.os.Parcel
import android.os.Parcelable

data class OnTextChangedListenerData(
    val after: OnTextChangedData = OnTextChangedData(),
    val selectionStart: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnTextChangedListenerData> {
            override fun createFromParcel(source: Parcel): OnTextChangedListenerData {
                return OnTextChangedListenerData(source)
            }

            override fun newArray(size: Int): Array<OnTextChangedListenerData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * writeParcelable stores the class name before the object, so reading must use readParcelable
     * with OnTextChangedData's class loader. The !! holds because after is non-null when written.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<OnTextChangedData>(OnTextChangedData::class.java.classLoader)!!,
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(after, 0)
        writeInt(selectionStart)
    }
}
