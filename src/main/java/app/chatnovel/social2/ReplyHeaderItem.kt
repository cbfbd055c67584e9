/*
 * Shows one reply under a parent comment as a single line of text: the reply author's name in
 * bold, a space, then the reply content. The text is built on the first call to getText and cached
 * after that. Two rows match when both the reply id and the parent comment id agree. Their
 * contents match when the reply content text is equal.
 */
package app.chatnovel.social2

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.utils.CountFormatter
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialCommentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialReplyCommentModel

class ReplyHeaderItem(
    private val parentModel: ChatNovelSocialCommentModel,
    private val model: ChatNovelSocialReplyCommentModel,
    private val isFirst: Boolean,
    private val version: YourNameWithVersion,
): ListItem2{
    override val layoutId: Int
        get() = R.layout.recyclerview_item_chat_readgram_reply

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    private val authorName = CountFormatter.formatName(model.info.author.userName, version)
    private val text = authorName
    private val textCache: SpannableStringBuilder by lazy { buildText(this) }
    fun getText() = textCache
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return when (item) {
            is ReplyHeaderItem -> item.model.commentId == model.commentId && item.parentModel.commentId == parentModel.commentId
            else -> false
        }
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return when (item) {
            is ReplyHeaderItem -> item.model.info.content == model.info.content
            else -> false
        }
    }

    private fun buildText(item: ReplyHeaderItem): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            // Inside item.apply, authorName, model and version resolve to the item, while append
            // and setSpan fall through to the outer builder. For example, "Ann" plus "ok" gives
            // "Ann ok" with bold over 0..3.
            item.apply {
                append(authorName)
                append(" ${CountFormatter.formatName(model.info.content, version)}")
                val boldSpan = StyleSpan(Typeface.BOLD)
                setSpan(boldSpan, 0, authorName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }
}
