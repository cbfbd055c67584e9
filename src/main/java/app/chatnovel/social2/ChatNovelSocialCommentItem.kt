/*
 * Represents one comment row of a social post list and exposes the values its layout binds to. The
 * row shows the commenter's avatar, plus a text that starts with the name in bold and continues
 * with the comment. An image load callback turns on a no-image flag for 403 or 404 answers. The
 * `replies` property maps the model's reply list to reply items, so the list can insert them below
 * the row when it is expanded. Two rows count as the same item when their comment ids match, and
 * their contents count as equal when their models are equal.
 */
package app.chatnovel.social2

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import app.model3.ListItem2
import app.ui.util.TextStyleUtils
import app.utils.CountFormatter
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialCommentModel
import imageloader.ImageLoadCallback

/**
 * A comment row of a social post: the commenter's avatar, the comment led by the commenter's name
 * in bold, and a reply count that expands into [ChatNovelSocialReplyItem] rows.
 */
class ChatNovelSocialCommentItem(
    private val commentModel: ChatNovelSocialCommentModel,
    private val isFirst: Boolean,
    private val version: YourNameWithVersion,
) : SocialComment {

    override val layoutId: Int
        get() = R.layout.recyclerview_item_chat_readbook_comment

    override val id: Int
        get() = commentModel.commentId

    override val expandedState = ObservableBoolean(false)

    val expanded: ObservableBoolean
        get() = expandedState

    /**
     * A new list is built on every read, with one reply item per entry of `commentModel.reply`.
     * Each reply item also receives the parent model, so its identity includes the parent
     * comment's id.
     */
    override val replies: List<ListItem2>
        get() = commentModel.reply.map { ChatNovelSocialReplyItem(commentModel, it, isFirst, version) }

    /**
     * This count is taken once, when the item is built, and is not updated afterwards.
     */
    val replyCount = commentModel.reply.size

    fun hasReplies() = commentModel.reply.isNotEmpty()

    /** Set when the avatar answers 403 or 404, so the row shows its no-image placeholder. */
    val noImageVisible = ObservableBoolean(false)

    val imageCallback = object : ImageLoadCallback<Drawable> {
        override fun onSuccess(resource: Drawable, url: String?) {}

        // The flag is set only when an HTTP 403 or 404 is among the root causes. Other errors
        // leave `noImageVisible` as it is, and this item never sets it back to false.
        override fun onError(e: Exception?, url: String?) {
            (e as? GlideException)?.rootCauses?.firstOrNull { it is HttpException }
                ?.let {
                    when ((it as HttpException).statusCode) {
                        404, 403 -> noImageVisible.set(true)
                    }
                }
        }

        override fun shouldConsumeResult() = true
    }

    val ownerLogo = commentModel.toDisplayModel(isFirst)

    private val authorName = CountFormatter.formatName(commentModel.info.author.userName, version)

    /**
     * The text is built on first read. Only the name is bold: a name "Ann" with content "hi" gives
     * "Ann hi", where characters 0 to 3 are bold.
     */
    val title: SpannableStringBuilder by lazy {
        SpannableStringBuilder().apply {
            append(authorName)
            append(" ${CountFormatter.formatName(commentModel.info.content, version)}")
            TextStyleUtils.setBold(this, 0, authorName.length)
        }
    }

    override fun areItemsTheSame(item: ListItem2) = item is ChatNovelSocialCommentItem && item.id == id

    /**
     * Any change in a model field counts as changed content, so the list rebinds the row.
     */
    override fun areContentsSame(item: ListItem2) = item is ChatNovelSocialCommentItem && item.commentModel == commentModel
}
