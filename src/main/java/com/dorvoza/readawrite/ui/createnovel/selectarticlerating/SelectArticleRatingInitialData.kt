/*
 * Carries two optional ratings between screens as a Parcelable. Each nullable Int is written as a
 * flag, 0 for null and 1 for present, followed by the value only when present. createFromParcel
 * reads the same pairs in the same order. For example, firstRating null and secondRating 3 write
 * 0, 1, 3.
 */
package com.dorvoza.readawrite.ui.createnovel.selectarticlerating

import android.os.Parcel
import android.os.Parcelable

class SelectArticleRatingInitialData(
    val firstRating : Int? = null,
    val secondRating : Int? = null

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (firstRating == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(firstRating)
        }
        if (secondRating == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(secondRating)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SelectArticleRatingInitialData> = RatingCreator()
    }

    class RatingCreator : Parcelable.Creator<SelectArticleRatingInitialData> {
        override fun createFromParcel(parcel: Parcel) : SelectArticleRatingInitialData {
            // Kotlin evaluates arguments left to right, so the first flag and value pair fills
            // firstRating. The read order must match the write order in writeToParcel.
            return SelectArticleRatingInitialData(
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int) : Array<SelectArticleRatingInitialData?> {
            return arrayOfNulls(size)
        }
    }
}
