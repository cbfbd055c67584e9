/*
 * Holds an author's name, guid, two social addresses and an optional trophy, parcelled as four
 * strings followed by a presence flag and, when set, the trophy's own fields.
 */
package com.dorvoza.readawrite.business.velrino.model

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.business.trophy.TrophyChild

data class AuthorList(val name: String = "",
                      val guid: String = "",
                      val facebookAddress: String = "",
                      val twitterAddress: String = "",
                      val trophy: TrophyChild? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(guid)
        dest.writeString(facebookAddress)
        dest.writeString(twitterAddress)
        // The trophy is written inline with its own writeToParcel and no class name, so a 0 or 1
        // flag tells the reader whether to expect it.
        if (trophy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            trophy.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthorList> {

        override fun createFromParcel(parcel: Parcel): AuthorList {
            // Any non-zero flag makes the reader call TrophyChild.CREATOR directly on the
            // remaining data.
            return AuthorList(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().takeIf { it != 0 }?.let { TrophyChild.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<AuthorList?> {
            return arrayOfNulls(size)
        }
    }
}
