/*
 * Chat input display type that holds a URL string, parceled as one string so CREATOR rebuilds an
 * equal data class instance.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.os.Parcel
import android.os.Parcelable

data class ShowEditYoutube(val imageUrl: String) : ChatInputDisplayType() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowEditYoutube> = object : Parcelable.Creator<ShowEditYoutube> {
            // The !! makes a null string in the parcel throw instead of building an object with a
            // null URL.
            override fun createFromParcel(source: Parcel): ShowEditYoutube = ShowEditYoutube(
                source.readString()!!
            )
            override fun newArray(size: Int): Array<ShowEditYoutube?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
    }
}
