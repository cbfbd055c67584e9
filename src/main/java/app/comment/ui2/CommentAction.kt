/*
 * Lists the actions offered on a comment item, each tied to a string resource; getValue resolves
 * that resource through UiHelper into the option's visible text.
 */
package app.comment.ui2

import androidx.annotation.StringRes
import app.utils.UiHelper
import com.dorvoza.readawrite.R

enum class CommentAction(@StringRes private val resId: Int) {
    HIDE_COMMENT(R.string.comment_item_option_hide),
    REPLY_COMMENT(R.string.comment_item_option_reply),
    REPORT_COMMENT(R.string.comment_item_option_report),
    EDIT_COMMENT(R.string.comment_item_option_edit),
    DELETE_COMMENT(R.string.comment_item_option_delete),
    PICK_COMMENT(R.string.comment_item_option_comment_pick),
    UNPICK_COMMENT(R.string.comment_item_option_comment_unpick),
    BLOCK_COMMENT(R.string.comment_item_option_comment_block);

    fun getValue(): String = UiHelper.getString(resId)
}
