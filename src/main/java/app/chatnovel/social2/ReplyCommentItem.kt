/*
 * Presents one comment as a row in the comment list, with its author, a mention of that author,
 * the main post's author name, the comment text and an avatar image model. Both the identity check
 * and the content check compare the whole commentModel, so any change in it yields a different
 * row. Child rows come from ChatNovelSocialItemFactory on every read of replies, while hasReplies
 * and replyCount are fixed at construction. A Glide error callback sets loading when the avatar
 * request fails with HTTP 403 or 404.
 */
package app.chatnovel.social2

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.utils.CountFormatter
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialCommentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel
import imageloader.ImageLoadCallback

class ReplyCommentItem(
    private val mainModel: ChatNovelSocialItemModel,
    private val commentModel: ChatNovelSocialCommentModel,
    private val isFirst: Boolean,
    val isLast: Boolean,
    private val version: YourNameWithVersion,
): SocialComment{
    override val layoutId: Int
        get() = R.layout.recyclerview_item_chat_readtwit_comment

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    override val id: Int
        get() = commentModel.commentId

    /**
     * Derived once, at construction, from commentModel using isFirst.
     */
    val replyItems = commentModel.toDisplayModel(isFirst)

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return when (item) {
            is ReplyCommentItem -> commentModel == item.commentModel
            else -> false
        }
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return areItemsTheSame(item)
    }
    val avatarListener = object : ImageLoadCallback<Drawable> {
        override fun onSuccess(drawable: Drawable, source: String) {

        }

        // Sets loading only when a root cause is an HttpException with status 403 or 404. It reads
        // loading at call time, after construction, even though loading is declared below.
        override fun onError(e: Exception, source: String) {
            val glideException = e as? GlideException
            val rootCause = glideException?.rootCauses?.firstNotNullOfOrNull { it as? HttpException }
            val responseCode = rootCause?.statusCode
            if (responseCode != null && (responseCode == 403 || responseCode == 404)) {
                loading.set(true)
            }
        }

        override fun shouldConsumeResult(): Boolean = true
    }

    val loading = ObservableBoolean(false)
    val authorName = CountFormatter.formatName(commentModel.info.author.userName, version)
    val mentionText = "@$authorName"
    val mainAuthorName = CountFormatter.formatName(mainModel.author.userName, version)
    val commentText = CountFormatter.formatName(commentModel.info.content, version)
    /**
     * The light source is the author's image URL when one exists and null otherwise; the dark
     * source is always the local default drawable.
     */
    val imageModel = ImageItem(CoverImages(
        lightSource = commentModel.info.author.image?.let { ImageSource.NetworkImageSource(it.url) },
        darkSource = ImageSource.LocalResourceImageSource(R.drawable.ic_model_default),
    ))
    override val expandedState: ObservableBoolean = ObservableBoolean(false)
    override val replies: List<ListItem2>
            get() = ChatNovelSocialItemFactory.buildReplyItemsForReplyComment(
                     commentModel, isFirst, version)

    val hasReplies= commentModel.reply.isNotEmpty()
    val replyCount = commentModel.reply.size
}
