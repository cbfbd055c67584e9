/*
 * Describes the two kinds of write-comment dialog: a new comment, or a reply that also carries the
 * keys of the comment being answered. Both subclasses share getCommentData, which returns the
 * WriteCommentDialogData they wrap. Each subclass is its own Parcelable with its own CREATOR. The
 * wrapped data is parceled first through its own writeToParcel and CREATOR, and any reply fields
 * follow it.
 */
package com.dorvoza.readawrite.ui.reader.detail.view.writecomment

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.model.WriteCommentDialogData

/**
 * Being sealed, the only subtypes are CommentDialog and ReplyDialog, so a when over this type can
 * be exhaustive without an else branch.
 */
sealed class CommentDialogType : Parcelable {
    abstract fun getCommentData(): WriteCommentDialogData

    class CommentDialog(private val _commentData: WriteCommentDialogData) : CommentDialogType() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CommentDialog> = CommentDialogCreator()
        }

        override fun getCommentData(): WriteCommentDialogData {
            return this._commentData
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // No tag in this payload marks the subtype, so only CommentDialog's own CREATOR can
            // read it back correctly.
            _commentData.writeToParcel(dest, flags)
        }

        class CommentDialogCreator : Parcelable.Creator<CommentDialog> {
            override fun createFromParcel(parcel: Parcel): CommentDialog {
                val commentData = WriteCommentDialogData.CREATOR.createFromParcel(parcel)
                return CommentDialog(commentData)
            }

            override fun newArray(size: Int): Array<CommentDialog?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ReplyDialog(
        private val _commentData: WriteCommentDialogData,
        val commentKey: String?,
        val parentKey: String?,
        val commentNumber: String,
        val userIdOwner: String
    ) : CommentDialogType() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReplyDialog> = ReplyDialogCreator()
        }

        override fun getCommentData(): WriteCommentDialogData {
            return _commentData
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The comment data goes first and the four reply strings follow. ReplyDialogCreator
            // relies on the nested CREATOR consuming exactly the bytes written here before it
            // reads those strings.
            _commentData.writeToParcel(dest, flags)
            dest.writeString(commentKey)
            dest.writeString(parentKey)
            dest.writeString(commentNumber)
            dest.writeString(userIdOwner)
        }

        class ReplyDialogCreator : Parcelable.Creator<ReplyDialog> {
            /**
             * commentKey and parentKey may be null; a null commentNumber or userIdOwner throws.
             */
            override fun createFromParcel(parcel: Parcel): ReplyDialog {
                // Argument order matches the write order: the comment data, then commentKey,
                // parentKey, commentNumber and userIdOwner.
                return ReplyDialog(
                    WriteCommentDialogData.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ReplyDialog?> {
                return arrayOfNulls(size)
            }
        }
    }
}
