/*
 * Holds chat image metadata that can pass between Android components as a Parcelable.
 * writeToParcel writes five strings and one int in declaration order. The private constructor used
 * by CREATOR reads them back in that same order, so both sides must change together.
 */
package com.dorvoza.readawrite.business.users

import android.os.Parcel
import android.os.Parcelable

data class UserChatImage(
    val imagePath1x: String,
    val imagePath2x: String,
    val imagePathOriginal: String,
    val fileName: String,
    val size: Int,
    val modifiedDate: String,
) : Parcelable {
    /**
     * Throws a NullPointerException if any string field was written as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imagePath1x)
        parcel.writeString(imagePath2x)
        parcel.writeString(imagePathOriginal)
        parcel.writeString(fileName)
        parcel.writeInt(size)
        parcel.writeString(modifiedDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserChatImage> {
            override fun createFromParcel(parcel: Parcel): UserChatImage {
                return UserChatImage(parcel)
            }

            override fun newArray(size: Int): Array<UserChatImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
