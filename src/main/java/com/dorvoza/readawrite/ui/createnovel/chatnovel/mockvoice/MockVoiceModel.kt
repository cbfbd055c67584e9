/*
 * Holds one message and its time as a Parcelable pair of strings, written and read in the same
 * order.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.mockvoice

import android.os.Parcel
import android.os.Parcelable

data class MockVoiceModel(
    val message: String,
    val time: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(time)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MockVoiceModel> {
            // Both strings are read by position, message then time; the !! throws if either comes
            // back null.
            override fun createFromParcel(parcel: Parcel): MockVoiceModel = MockVoiceModel(
                message = parcel.readString()!!,
                time = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<MockVoiceModel?> = arrayOfNulls(size)
        }
    }
}
