/*
 * Holds one chapter offered for purchase and passes it between Android components as a Parcelable,
 * while also exposing it to analytics through AnalyticsItem. A Parcel stores values without names,
 * so writeToParcel and ItemCreator.createFromParcel must handle the seven fields in the same
 * order. For analytics, the article supplies the item id and name, and the chapter guid serves as
 * both the variant and the product guid.
 */
package com.dorvoza.readawrite.ui.reader.buychapter

import android.os.Parcel
import android.os.Parcelable
import app.analytics.AnalyticsItem

data class BuyChapterWebtoonItem(
    val articleGuid: String?,
    val articleName: String?,
    val chapterGuid: String,
    val price: Double,
    val chapterTitle: String,
    val chapterSubTitle: String,
    val isPassEnable: Boolean
) : Parcelable, AnalyticsItem {

    companion object {
        @JvmField
        val CREATOR = ItemCreator()
    }

    override fun getAnalyticsItemId(): String? = articleGuid

    override fun getAnalyticsItemName(): String? = articleName

    override fun getAnalyticsItemVariant(): String? = chapterGuid

    override fun getType(): AnalyticsItem.ItemType = AnalyticsItem.ItemType.TYPE_CHAPTER

    override fun getProductGuid(): String = chapterGuid

    override fun getProductPrice(): Double = price

    override fun describeContents(): Int = 0

    /**
     * This field order is the stored format. Any change must be mirrored in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleGuid)
        dest.writeString(articleName)
        dest.writeString(chapterGuid)
        dest.writeDouble(price)
        dest.writeString(chapterTitle)
        dest.writeString(chapterSubTitle)
        // Written as an Int, 1 for true and 0 for false. createFromParcel reads any nonzero value
        // back as true.
        dest.writeInt(if (isPassEnable) 1 else 0)
    }

    class ItemCreator : Parcelable.Creator<BuyChapterWebtoonItem> {
        /**
         * Reads values in write order. articleGuid and articleName may come back null, but a null
         * in any of the other three strings throws at the !! operator.
         */
        override fun createFromParcel(source: Parcel): BuyChapterWebtoonItem {
            return BuyChapterWebtoonItem(
                source.readString(),
                source.readString(),
                source.readString()!!,
                source.readDouble(),
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BuyChapterWebtoonItem?> {
            return arrayOfNulls(size)
        }
    }
}
