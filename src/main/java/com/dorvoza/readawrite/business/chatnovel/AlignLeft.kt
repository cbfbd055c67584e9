/*
 * Stateless left-alignment singleton that survives parceling by writing one int marker, then
 * returning itself on read.
 */
package com.dorvoza.readawrite.business.chatnovel

import android.os.Parcel
import android.os.Parcelable

object AlignLeft : ChatNovelMessageAlign() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Singleton carries no state; only a marker value is written
        parcel.writeInt(1)
    }

    class AlignLeftCreator : Parcelable.Creator<AlignLeft> {

        override fun createFromParcel(parcel: Parcel): AlignLeft {
            // Reads the marker so any data written after it is read from the right position.
            parcel.readInt()
            return AlignLeft
        }

        override fun newArray(size: Int): Array<AlignLeft?> {
            return arrayOfNulls(size)
        }

    }

    @JvmField
    val CREATOR: Parcelable.Creator<AlignLeft> = AlignLeftCreator()
}
