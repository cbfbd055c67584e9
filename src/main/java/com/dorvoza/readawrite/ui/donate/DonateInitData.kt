/*
 * Carries the article, optional chapter and publisher id handed to the donate screen. It is
 * written into a Parcel field by field and rebuilt by a nested creator that reads the fields back
 * in the same order. Equality, hash and string form all use the same five fields, and the two
 * chapter values may be null.
 */
package com.dorvoza.readawrite.ui.donate

import android.os.Parcel
import android.os.Parcelable

class DonateInitData(
        val articleGuid: String,
        val articleName: String,
        val chapterGuid: String?,
        val chapterName: String?,
        val userIdPublisher: Int
) :
        Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel exactly, because a Parcel
     * stores no field names; swapping two writeString calls would silently swap those values on
     * the reading side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(articleGuid)
            writeString(articleName)
            writeString(chapterGuid)
            writeString(chapterName)
            writeInt(userIdPublisher)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DonateInitData) return false

        if (articleGuid != other.articleGuid) return false
        if (articleName != other.articleName) return false
        if (chapterGuid != other.chapterGuid) return false
        if (chapterName != other.chapterName) return false
        if (userIdPublisher != other.userIdPublisher) return false

        return true
    }

    /**
     * Uses a 31-multiplier hash over the same five fields that equals compares, so equal objects
     * hash alike; a null chapter field contributes 0.
     */
    override fun hashCode(): Int {
        var result = articleGuid.hashCode()
        result = 31 * result + articleName.hashCode()
        result = 31 * result + (chapterGuid?.hashCode() ?: 0)
        result = 31 * result + (chapterName?.hashCode() ?: 0)
        result = 31 * result + userIdPublisher
        return result
    }

    override fun toString(): String {
        return "DonateInitData(articleGuid=$articleGuid, articleName=$articleName, chapterGuid=$chapterGuid, chapterName=$chapterName, userIdPublisher=$userIdPublisher)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DonateInitData> = DonateInitDataCreator()
    }

    class DonateInitDataCreator : Parcelable.Creator<DonateInitData> {
        override fun createFromParcel(parcelable: Parcel): DonateInitData {
            // The article fields use !! because they were written from non-null properties; a
            // parcel holding null in those positions would throw here.
            return DonateInitData(
                    parcelable.readString()!! /* articleGuid */,
                    parcelable.readString()!! /* articleName */,
                    parcelable.readString() /* chapterGuid */,
                    parcelable.readString() /* chapterName */,
                    parcelable.readInt() /* userIdPublisher */)
        }

        override fun newArray(size: Int): Array<DonateInitData?> =
                arrayOfNulls(size)
    }
}
