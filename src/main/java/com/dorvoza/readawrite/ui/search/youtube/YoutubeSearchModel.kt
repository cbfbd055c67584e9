/*
 * Lets a YouTube search result (video url, cover url, title) travel through Android Parcels.
 */
package com.dorvoza.readawrite.ui.search.youtube

import android.os.Parcel
import android.os.Parcelable

data class YoutubeSearchModel(val youtubeUrl: String, val coverImageUrl: String, val titleName: String): Parcelable{
    /**
     * Reads the strings in the order writeToParcel writes them; a null read throws via !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(youtubeUrl)
        parcel.writeString(coverImageUrl)
        parcel.writeString(titleName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds Parcelable rebuilders through the CREATOR field name.
     */
    companion object CREATOR : Parcelable.Creator<YoutubeSearchModel> {
        override fun createFromParcel(parcel: Parcel): YoutubeSearchModel {
            return YoutubeSearchModel(parcel)
        }

        override fun newArray(size: Int): Array<YoutubeSearchModel?> {
            return arrayOfNulls(size)
        }
    }
}
