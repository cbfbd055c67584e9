/*
 * Singleton chat input display type; writeToParcel emits a dummy int and CREATOR consumes it,
 * returning the existing object.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.os.Parcel
import android.os.Parcelable

object ShowImage : ChatInputDisplayType() {
    @JvmField
    val CREATOR: Parcelable.Creator<ShowImage> = object :
        Parcelable.Creator<ShowImage> {
        // The value read is discarded; the read only advances the parcel past the int that
        // writeToParcel wrote.
        override fun createFromParcel(source: Parcel): ShowImage = ShowImage.also {
            source.readInt()
        }

        override fun newArray(size: Int): Array<ShowImage?> = arrayOfNulls(size)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
