/*
 * Carries one image tag through an Android Parcel: writeToParcel stores it as a single string and
 * CREATOR reads it back in step.
 */
package com.dorvoza.readawrite.business.uploadcartoon

import android.os.Parcel
import android.os.Parcelable

data class ImageCartoon(val imageTag: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageTag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageCartoon> {

        override fun createFromParcel(parcel: Parcel): ImageCartoon {
            // The !! throws if a null string was stored here.
            return ImageCartoon(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImageCartoon?> {
            return arrayOfNulls(size)
        }
    }
}
