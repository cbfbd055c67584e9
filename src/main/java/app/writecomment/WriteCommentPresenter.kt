/*
 * Presenter contract for the write-comment box: on top of WriteCommentBoxListener, it opens the
 * comment dialog for an editor view model and records a chosen sticker as recent.
 */
package app.writecomment

import app.comment.write.CommentEditorViewModel
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxListener

interface WriteCommentPresenter : WriteCommentBoxListener{
    fun showCommentDialog(item: CommentEditorViewModel)
    fun addRecentSticker(selectedSticker: Sticker)
}
