/*
 * Holds a YouTube message row for the chat novel reader and chooses a left or right layout from
 * the inherited isLeftAligned flag. The diff check treats two items as the same content when their
 * title name and cover image URL match. equals and hashCode use all five constructor values. The
 * title property returns the model's YouTube URL.
 */
package app.chatnovel.reader

import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelYoutubeMessageModel

class ChatNovelReaderYoutubeViewModel(private val model: ChatNovelYoutubeMessageModel, private val initialFontSize: FontSize, private val initialFontType: Int, private val forceCensorContent: Boolean, private val yourName: YourNameWithVersion?) : ChatNovelItemViewModel(model, initialFontSize, initialFontType, forceCensorContent, yourName) {

    /**
     * Returns model.youtubeUrl. That URL is not among the fields areContentsSame compares, so a
     * change to the URL alone does not count as a content change.
     */
    val title: String
        get() = model.youtubeUrl

    /**
     * The type check comes first in the chain, so item.model is only read once item is known to be
     * this class.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is ChatNovelReaderYoutubeViewModel &&
                model.titleName == item.model.titleName &&
                model.coverImageUrl == item.model.coverImageUrl
    }

    override val layoutId: Int get() {
        return if (isLeftAligned) R.layout.recyclerview_item_chat_novel_message_youtube_left else R.layout.recyclerview_item_chat_novel_message_youtube_right
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatNovelReaderYoutubeViewModel) return false
        if (model != other.model) return false
        if (initialFontSize != other.initialFontSize) return false
        if (initialFontType != other.initialFontType) return false
        if (forceCensorContent != other.forceCensorContent) return false
        if (yourName != other.yourName) return false

        return true
    }

    /**
     * Combines the same five values that equals checks, in the same order. A null yourName
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + initialFontSize.hashCode()
        result = 31 * result + initialFontType
        result = 31 * result + forceCensorContent.hashCode()
        result = 31 * result + (yourName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BrabeRioReaderYoutubeViewModel(model=$model, initialFontSize=$initialFontSize, initialFontType=$initialFontType, forceCensorContent=$forceCensorContent, yourName=$yourName)"
    }
}
