/*
 * Chat input display type that holds one image URL, which travels through a Parcel as a single
 * string written by writeToParcel and read back by CREATOR.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.os.Parcel
import android.os.Parcelable

data class ShowEditGif(val imageUrl: String) : ChatInputDisplayType() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowEditGif> = object : Parcelable.Creator<ShowEditGif> {
            // If the parcel holds null at this position, the !! throws a NullPointerException.
            override fun createFromParcel(source: Parcel): ShowEditGif = ShowEditGif(
                source.readString()!!
            )

            override fun newArray(size: Int): Array<ShowEditGif?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
    }
}
