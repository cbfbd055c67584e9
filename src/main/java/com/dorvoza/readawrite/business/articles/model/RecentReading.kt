/*
 * Holds where a reader last stopped in a chapter and parcels itself by hand. Each nullable field
 * is written as a flag (0 for null, 1 for set) followed by its value, so the Parcel constructor
 * must read fields in exactly the order writeToParcel writes them.
 */
package com.dorvoza.readawrite.business.articles.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.max

data class RecentReading(
    val chapterGuid: String?,
    val paragraphNo: Int,
    val createDate: Long,
    val chatReadingOffset: Int?,
    val isFinishReading: Boolean? = null
) : Parcelable {
    /**
     * Returns (chatReading, openIndex). A missing offset counts as -1, and any result of -2 or
     * less becomes -1. Example: paragraphNo 5 with offset null gives (-1, 5), and paragraphNo 2
     * with offset 7 gives (7, 7).
     */
    fun getChatReadingAndOpenIndex(): Pair<Int, Int> {
        val openIndex = max(paragraphNo, chatReadingOffset ?: -1).takeIf { it > -2 } ?: -1
        val chatReading = chatReadingOffset?.takeIf { it > -2 } ?: -1
        return chatReading to openIndex
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chapterGuid)
        parcel.writeInt(paragraphNo)
        parcel.writeLong(createDate)
        if (chatReadingOffset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chatReadingOffset)
        }
        if (isFinishReading == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFinishReading) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecentReading> {
        override fun createFromParcel(parcel: Parcel): RecentReading {
            return RecentReading(parcel)
        }

        override fun newArray(size: Int): Array<RecentReading?> {
            return arrayOfNulls(size)
        }
    }
}
