/*
 * The events a paragraph's comment panel sends: dismiss, close the panel, open a dialog of a type,
 * show a new count with its HTML, or show a message.
 */
package app.paragraphcomment

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentDialogType

sealed class ParagraphCommentEvent {
    object DismissEvent : ParagraphCommentEvent()
    object ClosePanelEvent : ParagraphCommentEvent()
    class ShowDialogEvent(val commentDialogType: CommentDialogType) : ParagraphCommentEvent()
    class UpdateCommentCountEvent(
        val commentCount: Int,
        val updateCommentCountHtml: String,
    ) : ParagraphCommentEvent()

    class ShowMessageEvent(val message: String) : ParagraphCommentEvent()
}
