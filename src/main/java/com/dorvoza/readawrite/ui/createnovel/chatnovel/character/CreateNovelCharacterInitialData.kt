/*
 * Carries the character screen's starting values (article guid, intro text, position and intro
 * flag) and turns them into a Parcel and back, so they can be passed in a Bundle.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import android.os.Parcel
import android.os.Parcelable

class CreateNovelCharacterInitialData(
        val articleGuid: String = "",
        val introContent: String = "",
        val position: Int = 0,
        val introEnabled: Boolean = false
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleGuid)
        dest.writeString(introContent)
        dest.writeInt(position)
        // The flag is stored as 1 or 0, and createFromParcel reads any nonzero int as true.
        dest.writeInt(if (introEnabled) 1 else 0)
    }

    companion object CREATOR: Parcelable.Creator<CreateNovelCharacterInitialData> {
        override fun createFromParcel(parcel: Parcel): CreateNovelCharacterInitialData {
            // Fields are read in the order writeToParcel wrote them; the !! holds because both
            // string properties are non-null when written.
            return CreateNovelCharacterInitialData(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CreateNovelCharacterInitialData?> {
            return arrayOfNulls(size)
        }
    }

}
