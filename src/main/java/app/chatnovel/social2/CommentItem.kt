/*
 * Wraps one ChatNovelSocialCommentModel as a row for the comment layout, keyed by its commentId.
 * Diffing matches rows by that id and compares the whole comment model for contents. The replies
 * property asks ChatNovelSocialItemFactory for child rows each time it is read. The display text,
 * which is the author name followed by the content, is built lazily on first access and then kept.
 */
package app.chatnovel.social2

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.ui.util.TextStyleUtils
import app.utils.CountFormatter
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialCommentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel

class CommentItem(
    private val model: ChatNovelSocialItemModel,
    private val commentModel: ChatNovelSocialCommentModel,
    private val isFirst: Boolean,
    private val isLast: Boolean,
    private val version: YourNameWithVersion
): SocialComment{

    override val layoutId: Int
        get() = R.layout.recyclerview_item_chat_readgram_comment

    override val id: Int
        get() = commentModel.commentId

    /**
     * Starts false and is exposed only through expandedState, so any code that toggles expansion
     * writes to this flag.
     */
    private val loading = ObservableBoolean(false)
    override val expandedState: ObservableBoolean
        get() = loading

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    /**
     * Both values are read once, at construction, from commentModel.reply, whereas replies below
     * is rebuilt on every access.
     */
    val hasReplies= commentModel.reply.isNotEmpty()
    val replyCount = commentModel.reply.size
    override val replies: List<ListItem2>
        get() = ChatNovelSocialItemFactory.buildReplyItemsForComment(commentModel, isFirst, version)

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is CommentItem && id == item.id
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return when (item) {
            is CommentItem -> commentModel == item.commentModel
            else -> false
        }
    }

    private val authorName = CountFormatter.formatName(commentModel.info.author.userName, version)

    /**
     * Built on first read and reused after that. For example, author "Ann" and content "hi" give
     * "Ann hi", and the range 0..3 is passed to setBold.
     */
    val text : SpannableStringBuilder by lazy {
        buildText(this@CommentItem)
    }

    private fun buildText(item: CommentItem): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            append(item.authorName)
            append(" ${CountFormatter.formatName(item.commentModel.info.content, version)}")
            TextStyleUtils.setBold(this, 0, item.authorName.length)
        }
    }
}
