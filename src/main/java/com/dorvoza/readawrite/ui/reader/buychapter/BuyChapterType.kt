/*
 * Describes whether a purchase covers one chapter or several, and carries the chapter items either
 * way. Each subclass writes its items without a class name; BuyChapterData stores this type with
 * writeParcelable, which adds the subclass name so readParcelable can pick the right CREATOR.
 */
package com.dorvoza.readawrite.ui.reader.buychapter

import android.os.Parcel
import android.os.Parcelable

/**
 * Represent chapter item.
 *
 */
sealed class BuyChapterType : Parcelable {

    /**
     * Represent single chapter item.
     *
     * @property buyChapterItem [BuyChapterItem].
     */
    data class BuySingleChapter(val buyChapterItem: BuyChapterItem) : BuyChapterType() {
        /**
         * Reads the six item fields in the order BuyChapterItem writes them, with the two article
         * fields allowed to be null.
         */
        constructor(parcel: Parcel) : this(
                BuyChapterItem.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            buyChapterItem.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BuySingleChapter> {
                override fun createFromParcel(parcel: Parcel): BuySingleChapter {
                    return BuySingleChapter(parcel)
                }

                override fun newArray(size: Int): Array<BuySingleChapter?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Represent multiple chapters item.
     *
     * @property buyChapterItems List of [BuyChapterItem].
     */
    data class BuyMultipleChapter(val buyChapterItems: List<BuyChapterItem>) : BuyChapterType() {
        constructor(parcel: Parcel) : this(
                ArrayList<BuyChapterItem>().apply {
                    // A count precedes the items: a list of 3 writes 3 followed by three item
                    // records, and reading gets 3 then calls createFromParcel three times; an
                    // empty list writes only 0 and reads back empty.
                    val chapterListSize = parcel.readInt()
                    repeat(chapterListSize) {
                        add(BuyChapterItem.CREATOR.createFromParcel(parcel))
                    }
                }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The count must come before the items, since the Parcel constructor reads it first to
            // know how many records follow.
            parcel.writeInt(buyChapterItems.size)
            buyChapterItems.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BuyMultipleChapter> {
                override fun createFromParcel(parcel: Parcel): BuyMultipleChapter {
                    return BuyMultipleChapter(parcel)
                }

                override fun newArray(size: Int): Array<BuyMultipleChapter?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
