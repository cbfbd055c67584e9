/*
 * Carries the settings a write-comment dialog is opened with, including the page type, optional
 * edit data and an optional sticker list. The class is parcelled by hand, so writeToParcel and the
 * CREATOR must keep exactly the same field order. Nullable Booleans and the sticker list are
 * preceded by a presence int: 0 for null, 1 for present. Non-null Booleans are stored as 1 or 0.
 */
package com.dorvoza.readawrite.ui.reader.detail.view.writecomment.model

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

data class WriteCommentDialogData(
    val commentPageType: CommentPageType,
    val isShowSticker: Boolean? = false,
    val isHideRating: Boolean? = false,
    val isAllowAnonymousComment: Boolean? = false,
    var stickerPosition: Int = -99,
    var isInitSpoil: Boolean = false,
    val isInviteCommentDialog: Boolean = false,
    val editData: EditCommentDialogData? = null,
    var stickers: List<Sticker>? = emptyList(),
    val isPickedComment: Boolean = false,
    val isFromArticleDetail: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WriteCommentDialogData> {
            override fun createFromParcel(parcel: Parcel): WriteCommentDialogData {
                // The !! requires a non-null page type. This class's loader is passed so that the
                // app's Parcelable classes can be found.
                val commentPageType = parcel.readParcelable<CommentPageType>(WriteCommentDialogData::class.java.classLoader)!!
                // A leading 0 means null and no value int follows, so the second readInt runs only
                // when the flag is non-zero. For example, true is written as 1,1 and read back as
                // true, while null is written as a single 0.
                val isShowSticker = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isHideRating = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isAllowAnonymousComment = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val stickerPosition = parcel.readInt()
                val isInitSpoil = parcel.readInt() != 0
                val isInviteCommentDialog = parcel.readInt() != 0
                // Returns null when a null marker was written. Otherwise the stored class name
                // selects the Comment or Reply CREATOR.
                val editData = parcel.readParcelable<EditCommentDialogData>(WriteCommentDialogData::class.java.classLoader)
                // The list uses the same presence scheme: after 0 comes nothing; after 1 comes a
                // size and then that many Sticker parcelables. The loop bound is read once, before
                // the loop runs. An empty list is written as 1,0 and comes back as an empty
                // ArrayList, not null.
                val stickers = if (parcel.readInt() == 0) null else ArrayList<Sticker>().also { sticker ->
                    for (i in 0 until parcel.readInt()) {
                        // The !! rejects a null element in the list.
                        sticker.add(parcel.readParcelable(WriteCommentDialogData::class.java.classLoader)!!)
                    }
                }
                // These last two flags are read after the sticker block because writeToParcel
                // writes them there.
                val isPickedComment = parcel.readInt() != 0
                val isFromArticleDetail = parcel.readInt() != 0

                return WriteCommentDialogData(
                    commentPageType,
                    isShowSticker,
                    isHideRating,
                    isAllowAnonymousComment,
                    stickerPosition,
                    isInitSpoil,
                    isInviteCommentDialog,
                    editData,
                    stickers,
                    isPickedComment,
                    isFromArticleDetail
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<WriteCommentDialogData?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // flags is passed through so that nested parcelables are written with the same flags.
            writeParcelable(commentPageType, flags)
            // Writes 0 for null, or 1 followed by the value. This matches the two reads in
            // createFromParcel.
            isShowSticker.let { isShowSticker ->
                if (isShowSticker == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(if (isShowSticker) 1 else 0)
                }
            }
            isHideRating.let { isHideRating ->
                if (isHideRating == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(if (isHideRating) 1 else 0)
                }
            }
            isAllowAnonymousComment.let { isAllowAnonymousComment ->
                if (isAllowAnonymousComment == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(if (isAllowAnonymousComment) 1 else 0)
                }
            }
            writeInt(stickerPosition)
            writeInt(if (isInitSpoil) 1 else 0)
            writeInt(if (isInviteCommentDialog) 1 else 0)
            // writeParcelable also records the class name, which lets readParcelable pick the
            // right subclass. A null editData is written as a null marker.
            writeParcelable(editData, flags)
            stickers.let {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    // The size is written before the elements so the reader knows how many Sticker
                    // reads its loop needs.
                    writeInt(it.size)
                    for (sticker in it) {
                        writeParcelable(sticker, flags)
                    }
                }
            }
            // These two flags come last, mirroring the end of createFromParcel.
            writeInt(if (isPickedComment) 1 else 0)
            writeInt(if (isFromArticleDetail) 1 else 0)
        }
    }
}
