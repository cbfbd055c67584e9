/*
 * Holds one level of a trophy with its dates and image paths, and lets it move between Android
 * components by writing every field to a Parcel and rebuilding it through CREATOR in the same
 * order.
 */
package com.dorvoza.readawrite.business.trophy

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class TrophyChild(
    val trophyId: Int,
    val name: String,
    val description: String,
    val deleted: TrophyDeletedType,
    val createDate: Date,
    val endDate: Date?,
    val trophyThumbnailPath: String,
    val trophyImagePath: String,
    val level: Int,
) : Parcelable {

    /**
     * A child with no end date counts as permanent, which TrophyInfo.isAllChildrenPermanent relies
     * on.
     */
    val isPermanent: Boolean
        get() = endDate == null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the argument order in createFromParcel exactly, since reordering
     * one side only would shift every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(trophyId)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeParcelable(deleted, flags)
        dest.writeSerializable(createDate)
        dest.writeSerializable(endDate)
        dest.writeString(trophyThumbnailPath)
        dest.writeString(trophyImagePath)
        dest.writeInt(level)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrophyChild> = object : Parcelable.Creator<TrophyChild> {
            override fun createFromParcel(source: Parcel): TrophyChild {
                // The !! reads and the non-null Date cast throw if a string or createDate comes
                // back null; only endDate may be absent.
                return TrophyChild(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readParcelable(TrophyChild::class.java.classLoader)!!,
                    source.readSerializable() as Date,
                    source.readSerializable() as Date?,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<TrophyChild?> {
                return arrayOfNulls(size)
            }
        }
    }

}
