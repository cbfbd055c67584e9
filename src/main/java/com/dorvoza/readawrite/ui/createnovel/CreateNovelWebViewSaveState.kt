/*
 * Keeps the create-novel web view's title across state saves by writing it to a Parcel as one
 * string and reading it back through the companion CREATOR.
 */
package com.dorvoza.readawrite.ui.createnovel

import android.os.Parcel
import android.os.Parcelable

class CreateNovelWebViewSaveState(
    val title: String,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CreateNovelWebViewSaveState> {
        override fun createFromParcel(parcel: Parcel): CreateNovelWebViewSaveState {
            // The non-null assertion holds because writeToParcel always writes title, which is
            // non-nullable.
            return CreateNovelWebViewSaveState(title = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CreateNovelWebViewSaveState?> {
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
