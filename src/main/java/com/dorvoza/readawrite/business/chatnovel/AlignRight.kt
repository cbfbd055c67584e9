/*
 * Right-alignment singleton of ChatNovelMessageAlign: writeToParcel stores one int and the creator
 * reads it back, then returns the single shared instance.
 */
package com.dorvoza.readawrite.business.chatnovel

import android.os.Parcel
import android.os.Parcelable

object AlignRight : ChatNovelMessageAlign() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Singleton carries no state; only a marker value is written
        parcel.writeInt(1)
    }

    class AlignRightCreator : Parcelable.Creator<AlignRight> {

        override fun createFromParcel(parcel: Parcel): AlignRight {
            // Reads past the marker so whatever follows it in the parcel is read from the right
            // place.
            parcel.readInt()
            return AlignRight
        }

        override fun newArray(size: Int): Array<AlignRight?> {
            return arrayOfNulls(size)
        }

    }

    @JvmField
    val CREATOR: Parcelable.Creator<AlignRight> = AlignRightCreator()
}
