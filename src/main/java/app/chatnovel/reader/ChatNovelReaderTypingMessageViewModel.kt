/*
 * Wraps a text message model as a typing-indicator row in the chat-novel reader, with a left or
 * right layout from the inherited alignment. Construction fixes how long the indicator lasts, an
 * observable dots value and a bubble background picked from the current theme index. Rows are the
 * same item when their message ids match, and they never differ in content.
 */
package app.chatnovel.reader

import androidx.annotation.LayoutRes
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelTextMessageModel

data class ChatNovelReaderTypingMessageViewModel(
    private val model: ChatNovelTextMessageModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
    val forceCensorContent: Boolean
) : ChatNovelItemViewModel(
    model,
    initialFontSize,
    initialFontType,
    forceCensorContent
) {
    val durationMillis: Long
    val typingDots: ObservableInt

    @get:LayoutRes
    override val layoutId: Int
        get() = if (isLeftAligned) R.layout.recyclerview_item_chat_novel_message_typing_left else R.layout.recyclerview_item_chat_novel_message_typing_right
    val bubbleStyle: ImageItem

    override fun areContentsSame(item: ListItem2): Boolean {
        return true
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ChatNovelReaderTypingMessageViewModel && model.messageId == item.model.messageId
    }

    companion object {
        const val PREVIEW_LIMIT: Int = 8
    }

    init {

        // The typing value is scaled by 1000 into milliseconds: a value of 3 gives 3000, and a
        // missing value falls back to 2000.
        durationMillis = model.typing?.let { (it * 1000).toLong() } ?: 2000L
        this.typingDots = ObservableInt(25)
        // Theme indexes 1 and 3 have their own bubbles; every other index uses style3.
        val bubbleResId = when (ResourceUtils.getThemeIndex()) {
            1 -> R.drawable.bg_cn_bubble_style2
            3 -> R.drawable.bg_cn_bubble_style4
            else -> R.drawable.bg_cn_bubble_style3
        }
        this.bubbleStyle = ImageItem(
            CoverImages(ImageSource.LocalResourceImageSource(bubbleResId)),
            showDarkOverlay = true
        )
    }
}
