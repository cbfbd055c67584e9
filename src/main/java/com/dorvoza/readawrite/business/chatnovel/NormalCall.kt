/*
 * Parcelable message holding a call duration as three ints. The Parcel constructor and
 * writeToParcel must keep the same order: hours, minutes, seconds.
 */
package com.dorvoza.readawrite.business.chatnovel

import android.os.Parcel
import android.os.Parcelable
import app.chatnovel.create.formatTime

data class NormalCall(
    val hours: Int,
    val minutes: Int,
    val seconds: Int
) : ChatNovelMessage(), Parcelable {

    /**
     * Computed once at construction, and stays consistent because the three fields are read-only.
     */
    val formattedTime: String = Triple(hours, minutes, seconds).formatTime()

    /**
     * Kotlin evaluates arguments left to right, so the three reads map to hours, minutes and
     * seconds in the order they were written.
     */
    constructor(source: Parcel) : this(source.readInt(), source.readInt(), source.readInt())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(hours)
            writeInt(minutes)
            writeInt(seconds)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NormalCall> = object : Parcelable.Creator<NormalCall> {
            override fun createFromParcel(source: Parcel): NormalCall {
                return NormalCall(source)
            }

            override fun newArray(size: Int): Array<NormalCall?> {
                return arrayOfNulls(size)
            }
        }
    }
}
