/*
 * Declares the comment box view contract: expanding, scrolling to a position with default offset 0
 * and duration 200, and sticker control.
 */
package app.comment.write

import app.comment.ui2.CommentListView
import app.model3.ListItem2

interface CommentBoxView : CommentListView {
    fun setExpanded(expanded: Boolean)
    fun scrollToPosition(position: Int, offset : Int = 0, duration : Long = 200L)

    fun setStickersEnabled(enabled: Boolean)

    fun setStickers(stickers: List<ListItem2>)
}
