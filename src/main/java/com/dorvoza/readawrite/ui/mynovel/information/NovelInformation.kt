/*
 * Holds the summary of one novel for its information screen and lets it travel between Android
 * components as a Parcel. writeToParcel flattens the fields in a fixed order and CREATOR reads
 * them back in that same order, so the two lists must change together. Adding, removing or
 * reordering a field on only one side would shift every later value and read the wrong types.
 */
package com.dorvoza.readawrite.ui.mynovel.information

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

/**
 * publishDate is the only nullable field; every String must be non-null, because the reader
 * asserts each one with !!.
 */
data class NovelInformation(
    val articleGuid: String,
    val imageUrl: String,
    val unPromotedCoverType: Int,
    val isChatNovel: Boolean,
    val articleName: String,
    val viewCount: Int,
    val commentCount: Int,
    val ratingCount: Int,
    val authorName: String,
    val publisherName: String,
    val articleSpecies: String,
    val categoryName: String,
    val isSingleChapter: Boolean,
    val chapterCount: Int,
    val contentRatingText: String,
    val isPublished: Boolean,
    val isEnd: Boolean,
    val createDate: Date,
    val publishDate: Date?,
    val editDate: Date
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(articleGuid)
        dest.writeString(imageUrl)
        dest.writeInt(unPromotedCoverType)
        // Each flag is written as 1 or 0 and read back as true for any nonzero int.
        dest.writeInt(if (isChatNovel) 1 else 0)
        dest.writeString(articleName)
        dest.writeInt(viewCount)
        dest.writeInt(commentCount)
        dest.writeInt(ratingCount)
        dest.writeString(authorName)
        dest.writeString(publisherName)
        dest.writeString(articleSpecies)
        dest.writeString(categoryName)
        dest.writeInt(if (isSingleChapter) 1 else 0)
        dest.writeInt(chapterCount)
        dest.writeString(contentRatingText)
        dest.writeInt(if (isPublished) 1 else 0)
        dest.writeInt(if (isEnd) 1 else 0)
        // Dates go through Java serialization; a null publishDate is written as null and comes
        // back null through the Date? cast, while the other two casts assume a value was written.
        dest.writeSerializable(createDate)
        dest.writeSerializable(publishDate)
        dest.writeSerializable(editDate)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NovelInformation> = object : Parcelable.Creator<NovelInformation> {
            override fun createFromParcel(parcel: Parcel): NovelInformation {
                return NovelInformation(
                    articleGuid = parcel.readString()!!,
                    imageUrl = parcel.readString()!!,
                    unPromotedCoverType = parcel.readInt(),
                    isChatNovel = parcel.readInt() != 0,
                    articleName = parcel.readString()!!,
                    viewCount = parcel.readInt(),
                    commentCount = parcel.readInt(),
                    ratingCount = parcel.readInt(),
                    authorName = parcel.readString()!!,
                    publisherName = parcel.readString()!!,
                    articleSpecies = parcel.readString()!!,
                    categoryName = parcel.readString()!!,
                    isSingleChapter = parcel.readInt() != 0,
                    chapterCount = parcel.readInt(),
                    contentRatingText = parcel.readString()!!,
                    isPublished = parcel.readInt() != 0,
                    isEnd = parcel.readInt() != 0,
                    createDate = parcel.readSerializable() as Date,
                    publishDate = parcel.readSerializable() as Date?,
                    editDate = parcel.readSerializable() as Date
                )
            }

            // Returns an array of the requested size filled with nulls, for the framework to fill.
            override fun newArray(i: Int): Array<NovelInformation?> {
                return arrayOfNulls(i)
            }
        }
    }
}
