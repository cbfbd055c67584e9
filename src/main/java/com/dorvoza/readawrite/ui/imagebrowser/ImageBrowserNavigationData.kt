/*
 * Describes where the image browser should navigate: to the folder list, or into one folder.
 * GoToFolderList is a singleton that writes and reads one placeholder int. GoToFolder writes its
 * folder's fields straight into the parcel with no class name, and its creator reads them back
 * through ImageFolder.CREATOR. The subtypes should be parceled with writeParcelable so that
 * readParcelable can pick the right CREATOR.
 */
package com.dorvoza.readawrite.ui.imagebrowser

import android.os.Parcel
import android.os.Parcelable

sealed class ImageBrowserNavigationData : Parcelable {

    object GoToFolderList : ImageBrowserNavigationData() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GoToFolderList> = GoToFolderListCreator()

        class GoToFolderListCreator : Parcelable.Creator<GoToFolderList> {
            override fun newArray(size: Int): Array<GoToFolderList?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): GoToFolderList {
                // Consumes the placeholder int; skipping this read would shift every later read
                // from the same parcel.
                parcel.readInt()
                return GoToFolderList
            }

        }
    }

    class GoToFolder(private val folder: ImageFolder) : ImageBrowserNavigationData() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // No header is written before the folder's fields, so the creator below must read them
            // with ImageFolder's creator in ImageFolder's field order.
            folder.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GoToFolder> = GoToFolderCreator()
        }

        class GoToFolderCreator : Parcelable.Creator<GoToFolder> {
            override fun newArray(size: Int): Array<GoToFolder?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): GoToFolder {
                return GoToFolder(ImageFolder.CREATOR.createFromParcel(parcel))
            }

        }

        /**
         * Equality defers to folder, and hashCode below does the same, so the two stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GoToFolder) return false

            if (folder != other.folder) return false

            return true
        }

        override fun toString(): String {
            return "GoToFolder(folder=$folder)"
        }

        override fun hashCode(): Int {
            return folder.hashCode()
        }
    }
}
