/*
 * Passes a comment dialog's results back to one adapter item and its row: new emoji counts and
 * comment counts are stored on the item and then pushed to the presenter's view at the given
 * position. Dismissing the dialog clears the item's loading flag.
 */
package com.dorvoza.readawrite.ui.reader.detail

import android.content.DialogInterface
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount
import app.reader.comment.CommentDialogListener
import app.items.ChapterReaderContentLiteModeAdapterItem

class EmojiCommentDialogListener(
    private val item: ChapterReaderContentLiteModeAdapterItem,
    private val presenter: ArticleDetailPresenterImpl,
    private val position: Int
) : CommentDialogListener {
    override fun onCommentSubmitted(updateEmojiHtml: String, emojiList: List<EmojiCount>) {
        item.emojiList = emojiList
        // When the view is null the item still keeps the new list, so the data is there for a
        // later bind.
        presenter.view?.updateEmojiList(position, emojiList)
    }

    override fun updateCommentCount(commentCount: Int, updateCommentCountHtml: String) {
        item.commentCount = commentCount
        presenter.view?.updateCommentCount(position, commentCount)
    }

    override fun onDismiss(di: DialogInterface?) {
        item.checkedState.isLoading = false
    }
}
