/*
 * Holds one chapter offered for purchase, reports it to analytics as a chapter item, and carries
 * it between Android components as a Parcelable. writeToParcel writes the seven fields in
 * declaration order and ChapterBuyCreator reads them back in that same order, so the two must
 * change together. Only the article guid and name may come back null.
 */
package com.dorvoza.readawrite.ui.reader.detail.view.buyallchapter

import android.os.Parcel
import android.os.Parcelable
import app.analytics.AnalyticsItem

data class ChapterBuy(
    private val articleGuid: String?,
    private val articleName: String?,
    val chapterGuid: String,
    private val chapterNumber: Int,
    val chapterTitle: String,
    val chapterSubtitle: String,
    val chapterPrice: Double
) : Parcelable, AnalyticsItem {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChapterBuy> = ChapterBuyCreator()
    }

    /**
     * The item id is the article guid, while the variant and product guid are the chapter guid, so
     * chapters of one article share an item id and differ only by variant.
     */
    override fun getAnalyticsItemId(): String? = articleGuid
    override fun getAnalyticsItemName(): String? = articleName
    override fun getAnalyticsItemVariant(): String = chapterGuid
    override fun getType(): AnalyticsItem.ItemType = AnalyticsItem.ItemType.TYPE_CHAPTER
    override fun getProductGuid(): String = chapterGuid
    override fun getProductPrice(): Double = chapterPrice

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleGuid)
        dest.writeString(articleName)
        dest.writeString(chapterGuid)
        dest.writeInt(chapterNumber)
        dest.writeString(chapterTitle)
        dest.writeString(chapterSubtitle)
        dest.writeDouble(chapterPrice)
    }

    class ChapterBuyCreator : Parcelable.Creator<ChapterBuy> {
        override fun createFromParcel(parcel: Parcel): ChapterBuy {
            // The three !! reads throw NullPointerException if the parcel holds null for
            // chapterGuid, chapterTitle or chapterSubtitle.
            return ChapterBuy(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ChapterBuy?> {
            return arrayOfNulls(size)
        }
    }
}
