/*
 * Singleton call display type under ShowCallType whose parcel form is a single placeholder int, so
 * restoring it returns the same instance.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.os.Parcel
import android.os.Parcelable

object ShowNonResponseCall : ShowCallType() {
    @JvmField
    val CREATOR: Parcelable.Creator<ShowNonResponseCall> = object :
        Parcelable.Creator<ShowNonResponseCall> {
        override fun createFromParcel(source: Parcel): ShowNonResponseCall = ShowNonResponseCall.also {
            source.readInt()
        }

        override fun newArray(size: Int): Array<ShowNonResponseCall?> = arrayOfNulls(size)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The written value is never inspected; createFromParcel only reads past it.
        dest.writeInt(1)
    }
}
