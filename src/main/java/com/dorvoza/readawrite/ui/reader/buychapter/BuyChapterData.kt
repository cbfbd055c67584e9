package com.dorvoza.readawrite.ui.reader.buychapter

import android.os.Parcel
import android.os.Parcelable

/**
 * Represent data for buy chapter to read.
 *
 * @property articleGuid Id of article.
 * @property articleName Name of article.
 * @property type Type of chapters include single and multiple chapters.
 */
data class BuyChapterData(
        val articleGuid: String,
        val articleName: String,
        val type: BuyChapterType
) : Parcelable {

    /** The chapter bought alone, or the first of several. */
    val chapterGuid: String
        get() = when (type) {
            is BuyChapterType.BuySingleChapter -> type.buyChapterItem.chapterGuid
            is BuyChapterType.BuyMultipleChapter -> type.buyChapterItems.firstOrNull()?.chapterGuid.orEmpty()
        }

    /** The title of the chapter bought alone; the article's name for several. */
    val chapterName: String
        get() = (type as? BuyChapterType.BuySingleChapter)?.buyChapterItem?.chapterTitle ?: articleName

    /**
     * Fields are read in the same order writeToParcel writes them. The !! turns a null in the
     * parcel into a NullPointerException instead of a silent bad value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable<BuyChapterType>(BuyChapterData::class.java.classLoader)!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleGuid)
        dest.writeString(articleName)
        // writeParcelable records the concrete class name first, so readParcelable can rebuild the
        // right BuyChapterType subclass.
        dest.writeParcelable(type, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BuyChapterData> {
            override fun createFromParcel(parcel: Parcel): BuyChapterData {
                return BuyChapterData(parcel)
            }

            override fun newArray(size: Int): Array<BuyChapterData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
