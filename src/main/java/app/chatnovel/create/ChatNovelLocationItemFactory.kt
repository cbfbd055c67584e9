/*
 * Builds location message rows from one location and one set of font settings, which are fixed
 * when the factory is made. Each call to create supplies the id, the character and the side.
 */
package app.chatnovel.create

import app.sharelocation.LocationModel
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelShareLocationMessageModel

/**
 * Builds location messages; the font settings are captured once and applied to every item this
 * factory creates.
 */
class ChatNovelLocationItemFactory(private val location: LocationModel, private val initialFontSize: FontSize, private val initialFontType: Int) : ChatNovelItemFactory {
    /**
     * Each call builds a new model from the stored location; the thumbnail edition always starts
     * at 0.
     */
    override fun create(messageId: Int, character: ChatNovelCharacterModel, align: ChatNovelMessageAlign): BackgroundItem {
        return CreateChatNovelShareLocationViewModel(
            model = ChatNovelShareLocationMessageModel(
                id = messageId,
                character = character,
                location = location,
                align = align,
                articleContentThumbnailEdition = 0
            ),
            initialFontSize = initialFontSize,
            initialFontType = initialFontType
        )
    }
}
