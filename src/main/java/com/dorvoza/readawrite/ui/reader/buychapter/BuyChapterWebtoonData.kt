/*
 * Carries the data for buying webtoon chapters: the article, an optional readableEndHours value
 * and the single or multiple chapter choice, and flattens it into a Parcel and back in one fixed
 * field order.
 */
package com.dorvoza.readawrite.ui.reader.buychapter

import android.os.Parcel
import android.os.Parcelable

data class BuyChapterWebtoonData(
    val articleGuid: String,
    val articleName: String,
    val readableEndHours: Int?,
    val type: BuyChapterWebtoonType
) : Parcelable {

    /** The chapter bought alone, or the first of several. */
    val chapterGuid: String
        get() = when (type) {
            is BuyChapterWebtoonType.BuySingleChapter -> type.item.chapterGuid
            is BuyChapterWebtoonType.BuyMultipleChapter -> type.items.firstOrNull()?.chapterGuid.orEmpty()
        }

    /** The title of the chapter bought alone; the article's name for several. */
    val chapterName: String
        get() = (type as? BuyChapterWebtoonType.BuySingleChapter)?.item?.chapterTitle ?: articleName

    /**
     * Arguments are evaluated left to right, so the presence flag is read before the hours value:
     * a flag of 0 yields null and reads nothing more.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readParcelable<BuyChapterWebtoonType>(BuyChapterWebtoonData::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(articleGuid)
        parcel.writeString(articleName)
        // A value of 24 writes 1 then 24, while null writes only 0. let returns Unit here, which
        // is not null, so the elvis branch runs only when the hours are null.
        readableEndHours?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeParcelable(type, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BuyChapterWebtoonData> {
            override fun createFromParcel(parcel: Parcel): BuyChapterWebtoonData {
                return BuyChapterWebtoonData(parcel)
            }

            override fun newArray(size: Int): Array<BuyChapterWebtoonData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
