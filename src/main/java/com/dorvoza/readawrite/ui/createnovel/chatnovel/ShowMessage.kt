/*
 * Singleton chat input display type, parceled as a placeholder int that is written and then
 * discarded on read.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.os.Parcel
import android.os.Parcelable

object ShowMessage : ChatInputDisplayType() {
    @JvmField
    val CREATOR: Parcelable.Creator<ShowMessage> = object :
        Parcelable.Creator<ShowMessage> {
        // Returns the one ShowMessage object, so identity checks against it still hold after
        // unparceling.
        override fun createFromParcel(source: Parcel): ShowMessage = ShowMessage.also {
            source.readInt()
        }

        override fun newArray(size: Int): Array<ShowMessage?> = arrayOfNulls(size)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
