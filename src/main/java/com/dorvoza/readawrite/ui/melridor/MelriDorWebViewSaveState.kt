package com.dorvoza.readawrite.ui.melridor

import android.os.Parcel
import android.os.Parcelable

class MelriDorWebViewSaveState(
    val title: String,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MelriDorWebViewSaveState> {
        override fun createFromParcel(parcel: Parcel): MelriDorWebViewSaveState {
            // The title is written non-null, so the assertion only throws on a parcel not written
            // by this class.
            return MelriDorWebViewSaveState(title = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MelriDorWebViewSaveState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
        }
    }
}
