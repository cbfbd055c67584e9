/*
 * Turns one reply under a parent comment into a list item for its reply layout. The item exposes
 * formatted names, an expansion flag and an image-load callback that can set that flag. Display
 * comments are derived once, at construction, from the reply and showAll. Identity compares the
 * reply and parent comment ids, while content equality compares the fields given in its own
 * comment.
 */
package app.chatnovel.social2

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import app.utils.CountFormatter
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialCommentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialReplyCommentModel
import app.model3.ListItem2
import imageloader.ImageLoadCallback

class CommentItem2(
    private val parentModel: ChatNovelSocialCommentModel,
    private val model: ChatNovelSocialReplyCommentModel,
    private val showAll: Boolean,
    private val version: YourNameWithVersion?
) : ListItem2 {
    val comments = model.toDisplayModel(showAll)
    val expanded = ObservableBoolean(false)
    val imageCallback = object : ImageLoadCallback<Drawable> {
        override fun onSuccess(resource: Drawable, url: String?) {}

        // Only a GlideException whose root causes include an HttpException with status 404 or 403
        // sets expanded to true; other statuses, other exceptions and null leave it unchanged.
        override fun onError(e: Exception?, url: String?) {
            (e as? GlideException)?.rootCauses?.firstOrNull { it is HttpException }
                ?.let {
                    when ((it as HttpException).statusCode) {
                        404, 403 -> {
                            expanded.set(true)
                        }
                    }
                }
        }

        override fun shouldConsumeResult() = true
    }

    val userName = CountFormatter.formatName(model.info.author.userName, version)
    val mentionTag = "@$userName"

    val authorName = CountFormatter.formatName(model.info.author.userName, version)

    /**
     * True only when this reply equals the last entry of the parent's reply list; an empty list
     * gives false.
     */
    val isOwnItem = parentModel.reply.lastOrNull() == model

    /**
     * Content equality compares the reply model, the display mode, the formatted author name and
     * whether the reply is the parent's last.
     */
    override fun areContentsSame(item: ListItem2) = when (item) {
        is CommentItem2 -> {
            item.model == model && item.showAll == showAll &&
                    item.userName == userName && item.isOwnItem == isOwnItem
        }
        else -> false
    }

    /**
     * Both ids must match, so the same reply id under a different parent counts as a different
     * item.
     */
    override fun areItemsTheSame(item: ListItem2) = when (item) {
        is CommentItem2 -> {
            item.model.commentId == model.commentId &&
                    item.parentModel.commentId == parentModel.commentId
        }
        else -> false
    }

    override val layoutId get() = R.layout.recyclerview_item_chat_readtwit_reply
}
