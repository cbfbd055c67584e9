/*
 * Display side that the write-comment presenter drives: a prompt when commenting is not allowed,
 * and the comment dialog, optionally opened on an image or sticker type.
 */
package app.writecomment

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentDialogType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel

interface WriteCommentBoxView: WriteCommentListener {
    fun showLikeSuccess()
    fun showWriteCommentDialog(
        commentDialogType: CommentDialogType,
        type: WriteCommentBoxViewModel.ImageOrStickerType? = null
    )
}
