/*
 * Turns one ChatNovelSocialItemModel into a post row with an author card, name, body, share and
 * like indicators and a content card, all computed once at construction. Two Glide error callbacks
 * react when a load fails with HTTP 403 or 404: the avatar callback sets loading, and the
 * content-image callback sets errorState. Diffing treats every SocialItem as the same row and
 * compares only model.content.
 */
package app.chatnovel.social2

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.utils.CountFormatter
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel
import imageloader.ImageLoadCallback

class SocialItem(
    private val model: ChatNovelSocialItemModel,
    isOwn: Boolean,
    private val isReply: Boolean,
    private val version: YourNameWithVersion,
) : ListItem2 {

    override val layoutId: Int
        get() = R.layout.recyclerview_item_chat_readtwit_post

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is SocialItem
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return when (item) {
            is SocialItem -> item.model.content == model.content
            else -> false
        }
    }

    val isOwn: Boolean = isOwn

    val authorItem = model.buildAuthorCard(isOwn)

    val avatarListener = object : ImageLoadCallback<Drawable> {
        override fun onSuccess(drawable: Drawable, source: String) {

        }

        // Sets loading only when an HttpException with status 403 or 404 is among the
        // GlideException's root causes. Any other failure leaves the flag as it is.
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

    val title = CountFormatter.formatName(model.author.userName, version)

    val body = CountFormatter.formatName(model.content.content, version)
    /**
     * Taken from the model's hasShares and hasLikes flags rather than derived from the counts.
     */
    val hasCount = model.hasShares
    val hasViews = model.hasLikes
    /**
     * Formatted shareCount, or an empty string when shareCount is null, so the bound text is never
     * null.
     */
    val postTime = model.shareCount?.let { CountFormatter.formatCount(it) } ?: ""
    val viewsText = CountFormatter.formatCount(model.likeCount)
    val isLocked = model.content.hasImage

    val replyItem = model.buildContentCard(isOwn,  true)

    val errorState = ObservableBoolean(false)

    val imageListener = object : ImageLoadCallback<Drawable> {
        override fun onSuccess(drawable: Drawable, source: String) {

        }

        override fun onError(e: Exception, source: String) {
            val glideException = e as? GlideException
            val rootCause = glideException?.rootCauses?.firstNotNullOfOrNull { it as? HttpException }
            val responseCode = rootCause?.statusCode
            if (responseCode != null && (responseCode == 403 || responseCode == 404)) {
                errorState.set(true)
            }
        }

        override fun shouldConsumeResult(): Boolean = true
    }
}
