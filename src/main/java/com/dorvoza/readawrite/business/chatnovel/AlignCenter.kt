/*
 * Singleton subtype of ChatNovelMessageAlign that passes through a Parcel as a single int marker
 * and always comes back as the same object.
 */
package com.dorvoza.readawrite.business.chatnovel

import android.os.Parcel
import android.os.Parcelable

object AlignCenter : ChatNovelMessageAlign() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Singleton carries no state; only a marker value is written
        parcel.writeInt(1)
    }

    class AlignCenterCreator : Parcelable.Creator<AlignCenter> {

        override fun createFromParcel(parcel: Parcel): AlignCenter {
            // Reads the marker to keep later reads from this parcel in step.
            parcel.readInt()
            return AlignCenter
        }

        override fun newArray(size: Int): Array<AlignCenter?> {
            return arrayOfNulls(size)
        }

    }

    @JvmField
    val CREATOR: Parcelable.Creator<AlignCenter> = AlignCenterCreator()
}
