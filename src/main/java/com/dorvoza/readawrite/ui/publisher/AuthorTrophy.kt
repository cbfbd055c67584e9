/*
 * Carries an author's id, name and optional trophy across Android Parcels. It writes and reads its
 * fields in a fixed matching order.
 */
package com.dorvoza.readawrite.ui.publisher

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.business.trophy.TrophyChild

data class AuthorTrophy(
    val authorGuid: String?,
    val authorName: String,
    val trophyChild: TrophyChild?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authorGuid)
        dest.writeString(authorName)

        // A 0/1 marker precedes the optional trophy, so reading checks the marker before parsing a
        // TrophyChild.
        if (trophyChild == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            trophyChild.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorTrophy> = object : Parcelable.Creator<AuthorTrophy> {
            // Fields are read in the order writeToParcel wrote them. The !! assumes the stored
            // name is non-null.
            override fun createFromParcel(parcel: Parcel) = AuthorTrophy(
                    authorGuid = parcel.readString(),
                    authorName = parcel.readString()!!,
                    trophyChild = if (parcel.readInt() == 0) null else TrophyChild.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<AuthorTrophy?> = arrayOfNulls(size)
        }
    }
}
