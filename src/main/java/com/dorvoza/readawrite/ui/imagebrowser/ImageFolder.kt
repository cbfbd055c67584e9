/*
 * Carries one image folder's id, name, image count and first picture Uri through a Parcel.
 * writeToParcel and ImageFolderCreator.createFromParcel must keep the same field order: long,
 * String, int, then Uri. GoToFolder also depends on this order, because it embeds a folder's
 * fields directly.
 */
package com.dorvoza.readawrite.ui.imagebrowser

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class ImageFolder(private val folderId: Long, val folderName: String, val imageCount: Int, private val firstPicUri: Uri) :
    Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(folderId)
        dest.writeString(folderName)
        dest.writeInt(imageCount)
        dest.writeParcelable(firstPicUri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageFolder> = ImageFolderCreator()
    }

    class ImageFolderCreator : Parcelable.Creator<ImageFolder> {
        override fun newArray(size: Int): Array<ImageFolder?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ImageFolder {
            val folderId = parcel.readLong()
            // The assertion throws if a null string sits here, for example when reads have fallen
            // out of step with writes.
            val folderName = parcel.readString()!!
            val imageCount = parcel.readInt()
            val firstPicUri = parcel.readParcelable<Uri>(ImageFolder::class.java.classLoader)!!

            return ImageFolder(
                folderId = folderId,
                folderName = folderName,
                imageCount = imageCount,
                firstPicUri = firstPicUri
            )
        }

    }
}
