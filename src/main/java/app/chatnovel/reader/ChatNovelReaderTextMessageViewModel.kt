/*
 * Wraps a text message model as a chat-novel reader row, copying the message into an observable
 * field and fixing the censored flag at construction. Content sameness compares those observable
 * texts, while data-class equality uses the constructor values.
 */
package app.chatnovel.reader

import androidx.annotation.LayoutRes
import androidx.databinding.ObservableField
import app.model3.ListItem2
import app.ui.util.getStringValueOrEmpty
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelTextMessageModel

data class ChatNovelReaderTextMessageViewModel(
    val model: ChatNovelTextMessageModel,
    private val initialFontSize: FontSize,
    val initialFontType: Int,
    private val forceCensorContent: Boolean,
    private val yourName: YourNameWithVersion? = null
) : ChatNovelItemViewModel(
    model,
    initialFontSize,
    initialFontType,
    forceCensorContent,
    yourName
) {
    /**
     * Seeded from model.message in init; it is private and is read here only by areContentsSame.
     */
    private val content: ObservableField<String?>
    val isCensored: Boolean

    @get:LayoutRes
    override val layoutId: Int get() = if (isLeftAligned) R.layout.recyclerview_item_chat_novel_message_text_left else R.layout.recyclerview_item_chat_novel_message_text_right
    /**
     * Null and empty text compare equal; for example, a null message against "" gives true.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ChatNovelReaderTextMessageViewModel && content.get().orEmpty() ==
            item.content.get().orEmpty()
    }

    init {
        this.content = ObservableField(model.message)
        // isCensored follows the screen's forced censorship, as the base's isForceCensorContent does.
        this.isCensored = forceCensorContent
    }
}
