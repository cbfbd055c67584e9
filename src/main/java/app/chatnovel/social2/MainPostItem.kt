/*
 * Turns one ChatNovelSocialItemModel into the header row of a post: author card, body text led by
 * the author name, comment and like counts, location, time and a content card. Display values are
 * computed once when the item is built, except bodyText, which is made lazily on first read. Two
 * Glide error callbacks, one for the avatar image and one for the content image, raise separate
 * ObservableBoolean flags when a load fails with HTTP 403 or 404, so bound views can react.
 * Diffing treats any two MainPostItems as the same row.
 */
package app.chatnovel.social2

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.ui.util.TextStyleUtils
import app.utils.CountFormatter
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel
import imageloader.ImageLoadCallback

class MainPostItem(
    private val model: ChatNovelSocialItemModel,
    isOwn: Boolean,
    private val isReply: Boolean,
    private val version: YourNameWithVersion,
) : ListItem2 {

    override val layoutId: Int
        get() = R.layout.main_post_item

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is MainPostItem
    }

    /**
     * Only model.content is compared, so a change limited to commentCount or likeCount still
     * reports equal contents.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return when (item) {
            is MainPostItem -> item.model.content == model.content
            else -> false
        }
    }

    val isOwn: Boolean = isOwn

    val authorItem = model.buildAuthorCard(isOwn)

    val avatarListener = object : ImageLoadCallback<Drawable> {
        override fun onSuccess(drawable: Drawable, source: String) {

        }

        // Unwraps a GlideException and takes the first HttpException among its root causes. Only
        // status 403 or 404 sets loading; other codes and non-HTTP failures leave it unchanged,
        // and this class never clears it.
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

    /**
     * Declared after avatarListener, but the callback reads it only when it fires, which happens
     * after construction.
     */
    val loading = ObservableBoolean(false)

    val title = CountFormatter.formatName(model.author.userName, version)

    val bodyText : SpannableStringBuilder by lazy {
        buildBody(this@MainPostItem)
    }

    private fun buildBody(item: MainPostItem): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            append(item.title)
            append(" ${CountFormatter.formatName(item.model.content.content, version)}")
            TextStyleUtils.setBold(this, 0, item.title.length)
        }
    }

    val hasCount = model.commentCount > 0L
    val hasViews = model.likeCount > 0L

    val countText = CountFormatter.formatCount(model.commentCount)
    val viewsText = CountFormatter.formatCount(model.likeCount)
    val subtitle = model.location?.let { CountFormatter.formatName(it, version) }

    val isPinned = model.hasLocation

    val postTime = model.time?.formattedText

    /**
     * True when either count is positive. For example, 0 comments and 5 likes gives true.
     */
    val hasActions = hasCount || hasViews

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
