/*
 * Describes which comment screen to open and how it behaves, as a sealed set of page descriptors
 * that can be passed through Android parcels. Each descriptor supplies an article guid, an
 * ArticleOption source, permission flags for comments, anonymous comments and stickers, and a sort
 * order. Every concrete variant writes its constructor values to the Parcel in a fixed order, and
 * its CREATOR reads them back in that same order. The MyCommentPage branch stores no guid of its
 * own and derives it from its filter type.
 */
package com.dorvoza.readawrite.ui.reader.detail.view.writecomment

import android.os.Parcel
import android.os.Parcelable
import app.article.list2.ArticleOption
import app.utils.SortOrder
import com.dorvoza.readawrite.ui.main.comment.MyCommentFilterType

/**
 * Base defaults turn every permission off and sort descending; variants override only what
 * differs, so anything they leave alone keeps these values.
 */
sealed class CommentPageType : Parcelable {
    abstract val articleGuid: String
    abstract val source: ArticleOption
    /**
     * CommentDetailPage and the MyCommentPage branch do not override allowAnonymousComment, so it
     * stays false for them.
     */
    open val allowComment = false
    open val allowAnonymousComment = false
    open val allowSticker = false
    /**
     * No variant here overrides sortable, so it reads true for every page type.
     */
    open val sortable = true
    open val sortOrder = SortOrder.DESCENDING

    /**
     * The only variant whose three permission flags all default to true, and the only one using
     * ArticleOptionSecond.
     */
    data class PublisherPage(
        override val articleGuid: String,
        val publisherId: String,
        private val initialAllowComment: Boolean = true,
        private val initialAllowAnonymousComment: Boolean = true,
        private val initialAllowSticker: Boolean = true
    ) : CommentPageType() {
        override val source = ArticleOption.ArticleOptionSecond
        /**
         * Each getter reads a private constructor property. That property is the one value that is
         * parceled and also counted in the data class's equals, hashCode and copy.
         */
        override val allowComment: Boolean
            get() = initialAllowComment
        override val allowAnonymousComment: Boolean
            get() = initialAllowAnonymousComment
        override val allowSticker: Boolean
            get() = initialAllowSticker

        /**
         * The field order is guid, publisher id, then the three flags as 1 or 0. createFromParcel
         * must read in exactly this order, or values land in the wrong fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(articleGuid)
            parcel.writeString(publisherId)
            parcel.writeInt(if (initialAllowComment) 1 else 0)
            parcel.writeInt(if (initialAllowAnonymousComment) 1 else 0)
            parcel.writeInt(if (initialAllowSticker) 1 else 0)
        }

        /**
         * Returns 0 because the parcel carries only strings and ints, with no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PublisherPage> {
            /**
             * The `!!` reads rely on non-null strings having been written. A null read throws
             * instead of building a half-filled page. Any non-zero int becomes true.
             */
            override fun createFromParcel(parcel: Parcel): PublisherPage {
                return PublisherPage(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            /**
             * Required by the Parcelable.Creator contract; it returns an empty, null-filled array
             * of the requested size.
             */
            override fun newArray(size: Int): Array<PublisherPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same fields and parcel layout as PublisherPage, but with no default flags and source
     * ArticleOptionThird.
     */
    data class ArticlePage(
        override val articleGuid: String,
        val publisherId: String,
        private val initialAllowComment: Boolean,
        private val initialAllowAnonymousComment: Boolean,
        private val initialAllowSticker: Boolean
    ) : CommentPageType() {
        override val source = ArticleOption.ArticleOptionThird
        override val allowComment: Boolean
            get() = initialAllowComment
        override val allowAnonymousComment: Boolean
            get() = initialAllowAnonymousComment
        override val allowSticker: Boolean
            get() = initialAllowSticker

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(articleGuid)
            parcel.writeString(publisherId)
            parcel.writeInt(if (initialAllowComment) 1 else 0)
            parcel.writeInt(if (initialAllowAnonymousComment) 1 else 0)
            parcel.writeInt(if (initialAllowSticker) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ArticlePage> {
            override fun createFromParcel(parcel: Parcel): ArticlePage {
                return ArticlePage(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ArticlePage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Chapter title and subtitle default to empty strings, so they are never null and can be read
     * back with `!!`.
     */
    data class ChapterPage(
        override val articleGuid: String,
        val chapterGuid: String,
        val chapterTitle: String = "",
        val chapterSubtitle: String = "",
        val publisherId: String,
        private val initialAllowComment: Boolean,
        private val initialAllowAnonymousComment: Boolean,
        private val initialAllowSticker: Boolean
    ) : CommentPageType() {
        override val source = ArticleOption.ArticleOptionThird
        override val allowComment: Boolean
            get() = initialAllowComment
        override val allowAnonymousComment: Boolean
            get() = initialAllowAnonymousComment
        override val allowSticker: Boolean
            get() = initialAllowSticker

        /**
         * Five strings come before the three flags, and the read side mirrors this sequence
         * exactly.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(articleGuid)
            parcel.writeString(chapterGuid)
            parcel.writeString(chapterTitle)
            parcel.writeString(chapterSubtitle)
            parcel.writeString(publisherId)
            parcel.writeInt(if (initialAllowComment) 1 else 0)
            parcel.writeInt(if (initialAllowAnonymousComment) 1 else 0)
            parcel.writeInt(if (initialAllowSticker) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ChapterPage> {
            override fun createFromParcel(parcel: Parcel): ChapterPage {
                return ChapterPage(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ChapterPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The constructor takes the sticker flag before the anonymous flag, unlike the other variants,
     * so positional callers must follow this order.
     */
    data class ParagraphPage(
        override val articleGuid: String,
        val chapterGuid: String?,
        val paragraphId: Int,
        val publisherId: String,
        private val initialAllowComment: Boolean,
        private val initialAllowSticker: Boolean,
        private val initialAllowAnonymousComment: Boolean
    ) : CommentPageType() {
        override val source = ArticleOption.ArticleOptionFirst
        override val allowComment: Boolean
            get() = initialAllowComment
        override val allowAnonymousComment: Boolean
            get() = initialAllowAnonymousComment
        override val allowSticker: Boolean
            get() = initialAllowSticker

        /**
         * chapterGuid may be null. writeString accepts it, and the matching readString is read
         * without `!!`, so null survives the round trip. paragraphId is written as a plain int.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(articleGuid)
            parcel.writeString(chapterGuid)
            parcel.writeInt(paragraphId)
            parcel.writeString(publisherId)
            parcel.writeInt(if (initialAllowComment) 1 else 0)
            parcel.writeInt(if (initialAllowSticker) 1 else 0)
            parcel.writeInt(if (initialAllowAnonymousComment) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ParagraphPage> {
            /**
             * The flags are read in the constructor's comment, sticker, anonymous order, which
             * matches how writeToParcel emitted them.
             */
            override fun createFromParcel(parcel: Parcel): ParagraphPage {
                return ParagraphPage(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ParagraphPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only comment and sticker permissions are configurable here. The anonymous flag stays false,
     * and comments are listed in ascending order.
     */
    data class CommentDetailPage constructor(
        override val articleGuid: String,
        val title: String,
        val initialCommentOrder: Int = -1,
        val initialReplyOrder: Int = -1,
        private val initialAllowComment: Boolean = true,
        private val initialAllowSticker: Boolean = true
    ) : CommentPageType() {
        override val source = ArticleOption.ArticleOptionThird
        override val allowComment: Boolean
            get() = initialAllowComment
        override val allowSticker: Boolean
            get() = initialAllowSticker
        override val sortOrder = SortOrder.ASCENDING

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(articleGuid)
            parcel.writeString(title)
            // The two order values are written as raw ints, so the default of -1 survives
            // parceling unchanged.
            parcel.writeInt(initialCommentOrder)
            parcel.writeInt(initialReplyOrder)
            parcel.writeInt(if (initialAllowComment) 1 else 0)
            parcel.writeInt(if (initialAllowSticker) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CommentDetailPage> {
            override fun createFromParcel(parcel: Parcel): CommentDetailPage {
                return CommentDetailPage(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CommentDetailPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Every subclass shares fixed settings: comments and stickers are allowed, anonymous comments
     * are not, the source is ArticleOptionThird and the order is ascending.
     */
    sealed class MyCommentPage(
        val filterType: MyCommentFilterType
    ) : CommentPageType() {
        override val source = ArticleOption.ArticleOptionThird
        override val allowComment = true
        override val allowSticker = true
        override val sortOrder = SortOrder.ASCENDING
        /**
         * Computed from the filter type on each read. For example, SingleArticle with guid "a1"
         * yields "a1", while MyComment and AllArticles both yield an empty string. The `when` has
         * no else branch, so these three cases are what it handles.
         */
        override val articleGuid: String
            get() = when (filterType) {
                MyCommentFilterType.MyComment -> ""
                MyCommentFilterType.CommentInMyArticles.AllArticles -> ""
                is MyCommentFilterType.CommentInMyArticles.SingleArticle -> filterType.guid
            }

        /**
         * commentType is limited to CommentInMyArticles filters. The article, chapter and
         * paragraph fields are all optional and default to null.
         */
        data class MyCommentParagraph constructor(
            val commentType: MyCommentFilterType.CommentInMyArticles,
            val commentArticleGuid: String? = null,
            val commentChapterGuid: String? = null,
            val commentParagraphId: Int? = null
        ) : MyCommentPage(commentType) {

            /**
             * writeParcelable records the filter's class along with its contents, so the reader
             * can rebuild the right MyCommentFilterType subtype with the class loader.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(commentType, flags)
                parcel.writeString(commentArticleGuid)
                parcel.writeString(commentChapterGuid)
                // A presence flag precedes the optional paragraph id
                if (commentParagraphId == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(commentParagraphId)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<MyCommentParagraph> {
                /**
                 * Arguments are evaluated left to right, which keeps the reads in write order. A
                 * written pair of 1 and 42 yields paragraph id 42, while a single 0 yields null
                 * and reads no further int.
                 */
                override fun createFromParcel(parcel: Parcel): MyCommentParagraph {
                    return MyCommentParagraph(
                        parcel.readParcelable(MyCommentParagraph::class.java.classLoader)!!,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<MyCommentParagraph?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Holds only the filter type; articleGuid and all settings are derived from it, so nothing
         * else needs parceling.
         */
        data class MyComment constructor(
            val commentType: MyCommentFilterType
        ) : MyCommentPage(commentType) {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(commentType, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<MyComment> {
                override fun createFromParcel(parcel: Parcel): MyComment {
                    // Fails with an exception if the parcel holds no filter type rather than
                    // creating a page without one.
                    return MyComment(parcel.readParcelable(MyComment::class.java.classLoader)!!)
                }

                override fun newArray(size: Int): Array<MyComment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
