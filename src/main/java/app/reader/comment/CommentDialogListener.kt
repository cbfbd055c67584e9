package app.reader.comment

import android.content.DialogInterface
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount

/**
 * Told what the comment dialog of a paragraph did: a comment with its emoji counts sent, the new
 * comment count, and the dialog closed.
 */
interface CommentDialogListener : DialogInterface.OnDismissListener {
    fun onCommentSubmitted(updateEmojiHtml: String, emojiList: List<EmojiCount>)

    fun updateCommentCount(commentCount: Int, updateCommentCountHtml: String)
}
