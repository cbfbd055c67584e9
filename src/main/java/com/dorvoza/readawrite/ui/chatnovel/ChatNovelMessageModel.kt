/*
 * Base for chat messages that belong to a character and have an alignment. It adds avatar, name
 * and side accessors plus a shared bubble-width calculation. Image and GIF subclasses call
 * getAvailableWidth from resolveResId. It subtracts calculateBubblePadding from the screen width
 * and keeps the result until the screen width or isCreateMessage changes. The cache lives outside
 * any subclass's data-class equals, and each copy starts without it.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.content.Context
import app.chatnovel.reader.getPixelSize
import app.model3.ImageItem
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.chatnovel.AlignLeft
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign

sealed class ChatNovelMessageModel : ChatNovelMessageRoot() {

    companion object {

        private const val SPACING_DP = 8

    }

    open val isSelectable: Boolean = false

    abstract val character: ChatNovelCharacterModel

    abstract val align: ChatNovelMessageAlign

    open val messageId: Int
        get() = id

    abstract fun withCharacter(newCharacter: ChatNovelCharacterModel): ChatNovelMessageModel

    /**
     * Kept with the screen width and edit mode it was computed for, so a change of either is
     * picked up.
     */
    private var cachedAvailableWidth: Int? = null
    private var cachedWidthKey: Pair<Int, Boolean>? = null

    // The computed width is cached and reused while the screen width and mode stay the same.
    fun getAvailableWidth(context: Context, isCreateMessage: Boolean): Int {
        val widthKey = UiHelper.getScreenWidthPx(context).toInt() to isCreateMessage
        // For example, a 1080 px screen and a 120 px padding sum give 960. A second call with the
        // same width and mode returns 960 without reading dimensions, while a change to 1920 px
        // recomputes.
        return cachedAvailableWidth?.takeIf { cachedWidthKey == widthKey } ?: run {
            calculateBubblePadding(context, isCreateMessage).let { bubblePadding ->
                widthKey.first - bubblePadding
            }.also { availableWidth ->
                cachedAvailableWidth = availableWidth
                cachedWidthKey = widthKey
            }
        }
    }

    /**
     * Calls toCoverModel on every read, so each access builds a new ImageItem.
     */
    val characterAvatar: ImageItem
        get() = character.toCoverModel()

    val characterName: String
        get() = character.name

    val isAlignLeft: Boolean
        get() = align == AlignLeft

    private fun calculateBubblePadding(context: Context, isCreateMessage: Boolean): Int {
        // Counts the icon size twice. The last term is the edit-hand size when isCreateMessage is
        // true and the responsive bubble padding otherwise.
        return getPixelSize(R.dimen.chat_novel_icon_size, context) * 2 +
                getPixelSize(R.dimen.chat_novel_message_icon_margin_horizontal, context) +
                getPixelSize(R.dimen.message_bubble_triangle_width, context) +
                getPixelSize(
                    if (isCreateMessage) R.dimen.chat_novel_message_edit_hand_size else R.dimen.message_bubble_responsive_padding,
                    context
                )
    }

}
