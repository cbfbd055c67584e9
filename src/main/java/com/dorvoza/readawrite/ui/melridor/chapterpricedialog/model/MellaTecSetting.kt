package com.dorvoza.readawrite.ui.melridor.chapterpricedialog.model

import android.os.Parcel
import android.os.Parcelable

data class MellaTecSetting(
    var mellaTecDescription: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MellaTecSetting> = object : Parcelable.Creator<MellaTecSetting> {
            // Reads back the single string written by writeToParcel; the field order in both
            // methods must match, and a null description survives the round trip.
            override fun createFromParcel(parcel: Parcel): MellaTecSetting = MellaTecSetting(parcel.readString())
            override fun newArray(size: Int): Array<MellaTecSetting?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mellaTecDescription)
    }

    override fun describeContents(): Int = 0
}
