/*
 * Wraps either one chapter or a list of chapters to buy in a sealed Parcelable type. Each subclass
 * has its own CREATOR and delegates per-item encoding to BuyChapterWebtoonItem. Neither
 * writeToParcel writes a marker for which subclass it is, so whoever reads the parcel must already
 * know the subtype. BuyMultipleChapter puts the item count before the items so its creator knows
 * how many to read.
 */
package com.dorvoza.readawrite.ui.reader.buychapter

import android.os.Parcel
import android.os.Parcelable

sealed class BuyChapterWebtoonType : Parcelable {

    data class BuySingleChapter(val item: BuyChapterWebtoonItem) :
        BuyChapterWebtoonType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The parcel holds exactly the item's fields with no header, so SingleChapterCreator
            // can pass the parcel straight to the item creator.
            item.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR = SingleChapterCreator()
        }

        class SingleChapterCreator : Parcelable.Creator<BuySingleChapter> {
            override fun createFromParcel(parcel: Parcel): BuySingleChapter {
                return BuySingleChapter(
                    BuyChapterWebtoonItem.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<BuySingleChapter?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class BuyMultipleChapter(val items: List<BuyChapterWebtoonItem>) :
        BuyChapterWebtoonType() {
        companion object {
            @JvmField
            val CREATOR = MultipleChapterCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count comes first, then each item back to back. For two items the layout is 2,
            // then item one's seven fields, then item two's seven fields.
            dest.writeInt(items.size)
            items.forEach { it.writeToParcel(dest, flags) }
        }

        class MultipleChapterCreator : Parcelable.Creator<BuyMultipleChapter> {
            override fun createFromParcel(source: Parcel): BuyMultipleChapter {
                // A written count of 0 gives an empty list, and the loop below does not run.
                val size = source.readInt()
                val items = ArrayList<BuyChapterWebtoonItem>(size)
                for (i in 0 until size) {
                    val chapter =
                        BuyChapterWebtoonItem.CREATOR.createFromParcel(source)
                    items.add(chapter)
                }
                return BuyMultipleChapter(items)
            }

            override fun newArray(size: Int): Array<BuyMultipleChapter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
