package app.prisarex

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentDialogType

/**
 * One-off commands from the view model to the fragment; objects carry no data, classes carry what
 * the handler needs.
 */
sealed class PrisaRexEvent {
    object DismissEvent : PrisaRexEvent()
    object ClosePanelEvent : PrisaRexEvent()
    class ShowDialogEvent(val commentDialogType: CommentDialogType) : PrisaRexEvent()
    class UpdateCommentCountEvent(
        val commentCount: Int,
        val updateCommentCountHtml: String,
    ) : PrisaRexEvent()

    class ShowMessageEvent(val message: String) : PrisaRexEvent()
}
