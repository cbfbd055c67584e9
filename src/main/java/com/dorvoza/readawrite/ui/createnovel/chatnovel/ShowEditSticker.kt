/*
 * Singleton chat input display type whose parcel form is only a placeholder int, so unparceling
 * yields the same shared instance rather than a new one.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.os.Parcel
import android.os.Parcelable

object ShowEditSticker : ChatInputDisplayType() {
    @JvmField
    val CREATOR: Parcelable.Creator<ShowEditSticker> = object :
        Parcelable.Creator<ShowEditSticker> {
        // Reading the int keeps the parcel position in step with what writeToParcel wrote.
        override fun createFromParcel(source: Parcel): ShowEditSticker = ShowEditSticker.also {
            source.readInt()
        }

        override fun newArray(size: Int): Array<ShowEditSticker?> = arrayOfNulls(size)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
