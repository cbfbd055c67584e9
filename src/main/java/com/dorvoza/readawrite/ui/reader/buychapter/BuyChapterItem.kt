package com.dorvoza.readawrite.ui.reader.buychapter

import android.os.Parcel
import android.os.Parcelable
import app.analytics.AnalyticsItem

/**
 * Represent chapter item that can be sold.
 *
 * @property articleGuid Id of article in this chapter.
 *
 * @property articleName Name of article in this chapter.
 *
 * @property chapterGuid Id of chapter.
 *
 * @property price Price of this chapter.
 *
 * @property chapterTitle Title of chapter.
 *
 * @property chapterSubTitle Sub title of chapter.
 */
data class BuyChapterItem(
        val articleGuid: String?,
        val articleName: String?,
        val chapterGuid: String,
        val price: Double,
        val chapterTitle: String,
        val chapterSubTitle: String
) : Parcelable, AnalyticsItem {

    /**
     * Only articleGuid and articleName may come back null. The other strings are forced non-null,
     * so any reordering here must match writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!
    )

    /**
     * The order must match the Parcel constructor: two nullable strings, chapterGuid, price as a
     * double, then title and subtitle.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleGuid)
        dest.writeString(articleName)
        dest.writeString(chapterGuid)
        dest.writeDouble(price)
        dest.writeString(chapterTitle)
        dest.writeString(chapterSubTitle)
    }

    override fun describeContents(): Int = 0

    /**
     * Analytics reports the article as the item and the chapter as its variant, so both ids may be
     * null when the article is unknown.
     */
    override fun getAnalyticsItemId(): String? = articleGuid
    override fun getAnalyticsItemName(): String? = articleName
    override fun getAnalyticsItemVariant(): String = chapterGuid

    override fun getType(): AnalyticsItem.ItemType = AnalyticsItem.ItemType.TYPE_CHAPTER

    /**
     * The chapter, not the article, is the purchasable product, priced per chapter.
     */
    override fun getProductGuid(): String = chapterGuid

    override fun getProductPrice(): Double = price

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BuyChapterItem> {
            override fun createFromParcel(parcel: Parcel): BuyChapterItem {
                return BuyChapterItem(parcel)
            }

            override fun newArray(size: Int): Array<BuyChapterItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
