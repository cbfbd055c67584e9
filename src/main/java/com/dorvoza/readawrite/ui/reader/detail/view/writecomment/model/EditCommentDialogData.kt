/*
 * Describes the comment being edited: either a top-level Comment, or a Reply that also carries a
 * parent key. Both subclasses share the four nullable string fields declared on the sealed base.
 * Each subclass is Parcelable with its own CREATOR, so the reader must know the concrete class.
 * The enclosing write-comment data handles this through writeParcelable, which records the class
 * name.
 */
package com.dorvoza.readawrite.ui.reader.detail.view.writecomment.model

import android.os.Parcel
import android.os.Parcelable

sealed class EditCommentDialogData : Parcelable {
    /**
     * Every subclass must supply these four values. Any of them may be null, and each is parcelled
     * as a possibly-null string.
     */
    abstract val commentKey: String?
    abstract val commentKeyV2: String?
    abstract val commentContentText: String?
    abstract val commentNumber: String?

    data class Comment(
            override val commentKey: String?,
            override val commentKeyV2: String?,
            override val commentContentText: String?,
            override val commentNumber: String?
    ) : EditCommentDialogData() {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Comment> {
                // The four reads follow the writeString order in writeToParcel below. Changing the
                // order on one side without the other shifts every field into the wrong property.
                override fun createFromParcel(parcel: Parcel) = Comment(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<Comment?>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeString(commentKey)
                writeString(commentKeyV2)
                writeString(commentContentText)
                writeString(commentNumber)
            }
        }
    }

    data class Reply(
            val parentKey: String,
            override val commentKey: String?,
            override val commentKeyV2: String?,
            override val commentContentText: String?,
            override val commentNumber: String?
    ) : EditCommentDialogData() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Reply> {
                // parentKey is read first because it is written first. It is never null when
                // written, so the !! fails only if the parcel holds a null at that position.
                override fun createFromParcel(parcel: Parcel) = Reply(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<Reply?>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                // parentKey comes first, so a Reply parcel is a Comment parcel with one extra
                // string in front.
                writeString(parentKey)
                writeString(commentKey)
                writeString(commentKeyV2)
                writeString(commentContentText)
                writeString(commentNumber)
            }
        }
    }
}
