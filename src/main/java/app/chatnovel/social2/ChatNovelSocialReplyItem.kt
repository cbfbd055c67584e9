/*
 * Represents one reply row under a comment and exposes the values its layout binds to. The text
 * starts with the replier's name in bold and continues with the reply. An image callback sets
 * `loadingState` when the avatar answers 403 or 404. Identity uses both the reply's id and its
 * parent comment's id, and content compares only the reply's info.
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
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialReplyCommentModel
import imageloader.ImageLoadCallback

/**
 * A reply row under a [ChatNovelSocialCommentItem]: the replier's avatar and the reply text led by
 * the replier's name in bold.
 */
class ChatNovelSocialReplyItem(
    private val parentModel: ChatNovelSocialCommentModel,
    private val model: ChatNovelSocialReplyCommentModel,
    isFirst: Boolean,
    private val version: YourNameWithVersion,
) : ListItem2 {

    override val layoutId: Int
        get() = R.layout.recyclerview_item_chat_readbook_reply

    /** Set when the avatar answers 403 or 404, so the row shows its no-image placeholder. */
    val loadingState = ObservableBoolean(false)

    val imageTarget = object : ImageLoadCallback<Drawable> {
        override fun onSuccess(resource: Drawable, url: String?) {}

        // Only an HTTP 403 or 404 among the root causes sets the flag. Other errors change
        // nothing, and this item never clears the flag again.
        override fun onError(e: Exception?, url: String?) {
            (e as? GlideException)?.rootCauses?.firstOrNull { it is HttpException }
                ?.let {
                    when ((it as HttpException).statusCode) {
                        404, 403 -> loadingState.set(true)
                    }
                }
        }

        override fun shouldConsumeResult() = true
    }

    val itemState = model.toDisplayModel(isFirst)

    private val authorName = CountFormatter.formatName(model.info.author.userName, version)

    /**
     * The text is built on first read. The bold span covers the characters from 0 to the length of
     * the formatted name, so the space and the reply text stay regular.
     */
    val spannableText: SpannableStringBuilder by lazy {
        SpannableStringBuilder().apply {
            append(authorName)
            append(" ${CountFormatter.formatName(model.info.content, version)}")
            TextStyleUtils.setBold(this, 0, authorName.length)
        }
    }

    /**
     * Both ids must match, so replies with the same id under different comments stay separate
     * rows.
     */
    override fun areItemsTheSame(item: ListItem2) = item is ChatNovelSocialReplyItem &&
            item.model.commentId == model.commentId && item.parentModel.commentId == parentModel.commentId

    /**
     * Only `info` is compared, so a change in the parent model alone does not rebind the row.
     */
    override fun areContentsSame(item: ListItem2) = item is ChatNovelSocialReplyItem && item.model.info == model.info
}
