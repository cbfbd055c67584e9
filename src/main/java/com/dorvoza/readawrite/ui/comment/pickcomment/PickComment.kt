/*
 * Carries one comment's fields across a Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the eleven fields in the same order and with the same types, so adding, removing or
 * reordering a field means changing both. Only commentKey and ratingBarContentUrl may be null on
 * read; every other string is read with !!, so a null there throws NullPointerException.
 */
package com.dorvoza.readawrite.ui.comment.pickcomment

import android.os.Parcel
import android.os.Parcelable

data class PickComment(
    val userId: Int,
    val commentKey: String?,
    val commentKeyV2: String,
    val commentNumber: String,
    val userName: String,
    val userCommentType: Int,
    val editDate: String,
    val commentText: String,
    val profileUrl: String,
    val ratingBarContentUrl: String?,
    val rating: Float
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PickComment> {
            override fun createFromParcel(source: Parcel): PickComment {
                // The arguments are positional and follow the write order exactly: userId,
                // commentKey, commentKeyV2, commentNumber, userName, userCommentType, editDate,
                // commentText, profileUrl, ratingBarContentUrl, rating.
                return PickComment(
                    source.readInt(),
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readFloat()
                )
            }

            override fun newArray(size: Int): Array<PickComment?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeString(commentKey)
        dest.writeString(commentKeyV2)
        dest.writeString(commentNumber)
        dest.writeString(userName)
        dest.writeInt(userCommentType)
        dest.writeString(editDate)
        dest.writeString(commentText)
        dest.writeString(profileUrl)
        dest.writeString(ratingBarContentUrl)
        dest.writeFloat(rating)
    }
}
