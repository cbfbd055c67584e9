/*
 * Pairs a numeric id and image Uri with its UploadQueueState so the whole entry can be parcelled;
 * fields are written and read in the fixed order id, Uri, state.
 */
package com.dorvoza.readawrite.business.uploadcartoon

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ImageUploadState(val id: Int, val imageUri: Uri, val state: UploadQueueState) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeParcelable(imageUri, flags)
        // writeParcelable stores the class name before the state's own data, which lets
        // readParcelable pick the matching subclass creator on the way back.
        dest.writeParcelable(state, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageUploadState> {

        override fun createFromParcel(parcel: Parcel): ImageUploadState {
            return ImageUploadState(
                    parcel.readInt(),
                    parcel.readParcelable(ImageUploadState::class.java.classLoader)!!,
                    parcel.readParcelable(ImageUploadState::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<ImageUploadState?> {
            return arrayOfNulls(size)
        }
    }
}
