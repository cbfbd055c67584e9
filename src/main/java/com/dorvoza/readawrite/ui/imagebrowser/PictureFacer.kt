/*
 * Carries one picture's id, name, size text and Uri through a Parcel. The fields are written as
 * long, String, String, Uri, and PictureFacerCreator reads them back in exactly that order.
 * Because the name and the size are both Strings, swapping them on only one side would raise no
 * error and would silently mix the two values.
 */
package com.dorvoza.readawrite.ui.imagebrowser

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class PictureFacer(private val pictureId: Long, private val pictureName: String, private val pictureSize: String,
                   private val pictureUri: Uri) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(pictureId)
        dest.writeString(pictureName)
        dest.writeString(pictureSize)
        dest.writeParcelable(pictureUri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PictureFacer> = PictureFacerCreator()
    }

    class PictureFacerCreator : Parcelable.Creator<PictureFacer> {
        override fun newArray(size: Int): Array<PictureFacer?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): PictureFacer {
            val pictureId = parcel.readLong()
            val pictureName = parcel.readString()!!
            val pictureSize = parcel.readString()!!
            // The Uri was written with writeParcelable from a non-null field, so reading it with
            // this class's loader should give a non-null value, and the assertion enforces that.
            val pictureUri = parcel.readParcelable<Uri>(PictureFacer::class.java.classLoader)!!

            return PictureFacer(
                pictureId = pictureId, pictureName = pictureName, pictureSize = pictureSize,
                pictureUri = pictureUri
            )
        }

    }
}
