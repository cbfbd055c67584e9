/*
 * Creates narration rows that carry one fixed message and fixed font settings, each under the id
 * it is given.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionMessageModel

internal class ChatNovelTextMessageFactory(
    private val message: String,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
) : PendingImageData {
    /**
     * Each call builds a new description text view model, so the id comes only from the caller.
     */
    override fun createItem(id: Int): ChatNovelDescriptionItem {
        return CreateChatNovelDescriptionTextViewModel(
            model = ChatNovelDescriptionMessageModel(
                id = id, message = message
            ),
            initialFontSize = initialFontSize,
            initialFontType = initialFontType
        )
    }

}
