/*
 * Parcelable values describing what a report screen is about: a comment, a commented paragraph, or
 * an article. Each carries a display name, email and article guid plus fields of its own. Every
 * subclass hand-writes its parcel support, with `writeToParcel` writing fields in a fixed order
 * and its `CREATOR` reading them back in that same order, so the two must always change together.
 * `isEnabled` is true for `Comment` and `CommentParagraph` and false for `Article`.
 */
package com.dorvoza.readawrite.ui.comment

import android.os.Parcel
import android.os.Parcelable

sealed class ReportPageType : Parcelable {
    abstract val displayName: String
    abstract val email: String

    abstract val articleGuid: String
    abstract val isEnabled: Boolean

    class Comment(
        override val displayName: String,
        override val email: String,
        override val articleGuid: String,
        val commentNumber: String
    ) : ReportPageType() {
        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<Comment> = CommentCreator()
        }

        override val isEnabled: Boolean = true

        class CommentCreator : Parcelable.Creator<Comment> {
            /**
             * Reads in write order: display name, email, article guid, comment number. The `!!`
             * throws if any of these strings arrives as null.
             */
            override fun createFromParcel(parcel: Parcel): Comment {
                return Comment(
                    displayName = parcel.readString()!!,
                    email = parcel.readString()!!,
                    articleGuid = parcel.readString()!!,
                    commentNumber = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Comment?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Zero means no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(displayName)
            dest.writeString(email)
            dest.writeString(articleGuid)
            dest.writeString(commentNumber)
        }
    }

    class CommentParagraph(
        override val displayName: String,
        override val email: String,
        override val articleGuid: String,
        val chapterGuid: String,
        val commentKey: String,
        val paragraphText: String?,
        val paragraphIndex: Int
    ) : ReportPageType() {
        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<CommentParagraph> = CommentParagraphCreator()
        }

        override val isEnabled: Boolean = true

        class CommentParagraphCreator : Parcelable.Creator<CommentParagraph> {
            /**
             * `paragraphText` is read without `!!`, so a null text survives the round trip.
             * `paragraphIndex` is read last because it is written last.
             */
            override fun createFromParcel(parcel: Parcel): CommentParagraph {
                return CommentParagraph(
                    displayName = parcel.readString()!!,
                    email = parcel.readString()!!,
                    articleGuid = parcel.readString()!!,
                    chapterGuid = parcel.readString()!!,
                    commentKey = parcel.readString()!!,
                    paragraphText = parcel.readString(),
                    paragraphIndex = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CommentParagraph?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This order must match `CommentParagraphCreator.createFromParcel` field for field.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(displayName)
            dest.writeString(email)
            dest.writeString(articleGuid)
            dest.writeString(chapterGuid)
            dest.writeString(commentKey)
            dest.writeString(paragraphText)
            dest.writeInt(paragraphIndex)
        }
    }

    class Article(
        override val displayName: String,
        override val email: String,
        override val articleGuid: String
    ) : ReportPageType() {
        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<Article> = ArticleCreator()
        }

        /**
         * Unlike the other two subclasses, this type is always disabled.
         */
        override val isEnabled: Boolean = false

        class ArticleCreator : Parcelable.Creator<Article> {
            /**
             * Reads the three shared strings in the order `writeToParcel` writes them. A null for
             * any of them throws.
             */
            override fun createFromParcel(parcel: Parcel): Article {
                return Article(
                    displayName = parcel.readString()!!,
                    email = parcel.readString()!!,
                    articleGuid = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Article?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes only the three shared fields. There is nothing else to carry for an article.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(displayName)
            dest.writeString(email)
            dest.writeString(articleGuid)
        }
    }
}
