/*
 * Holds a YourNameContent plus an optional name and image path, and flattens them into a Parcel so
 * they can pass between Android components. writeToParcel and YourNameCreator must keep the same
 * field order: content first, then name, then image path. Null strings go through the parcel and
 * come back as null.
 */
package com.dorvoza.readawrite.ui

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.ui.createnovel.YourNameContent

data class YourName(
    val yourNameContent: YourNameContent,
    val yourName: String? = null,
    val imagePath: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The content is written inline with no marker or length, so the reader must decode it
        // with YourNameContent.CREATOR at exactly this position before reading the two strings.
        yourNameContent.writeToParcel(dest, flags)
        dest.writeString(yourName)
        dest.writeString(imagePath)
    }

    class YourNameCreator : Parcelable.Creator<YourName> {
        /**
         * Reads in the same order writeToParcel wrote; reading in any other order would assign
         * bytes to the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): YourName {
            val yourName = YourNameContent.CREATOR.createFromParcel(parcel)
            val yourName2 = parcel.readString()
            val imagePath = parcel.readString()
            return YourName(
                yourNameContent = yourName,
                yourName = yourName2,
                imagePath = imagePath
            )
        }

        override fun newArray(size: Int): Array<YourName?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YourName> = YourNameCreator()

        /**
         * Builds an item with default content and the given name; a null name stays null, and no
         * image path is set.
         */
        fun fromName(name: String?): YourName {
            return YourName(
                yourNameContent = YourNameContent.createDefault(),
                yourName = name
            )
        }
    }
}
