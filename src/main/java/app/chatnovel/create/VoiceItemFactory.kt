/*
 * Builds chat-novel voice message items from one MockVoiceModel. Each create call places the voice
 * in a new ChatNovelVoiceMessageModel with the caller's id, character and alignment. It then wraps
 * that model in a CreateChatNovelVoiceViewModel using the font size and type captured at
 * construction.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelVoiceMessageModel
import com.dorvoza.readawrite.ui.createnovel.chatnovel.mockvoice.MockVoiceModel

class VoiceItemFactory(
    private val voice: MockVoiceModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int
) : ChatNovelItemFactory {

    /**
     * Every new voice item starts with thumbnail edition 0.
     */
    override fun create(s: Int, character: ChatNovelCharacterModel, align: ChatNovelMessageAlign): BackgroundItem {
        // Only s, character and align change between calls. The voice and font settings stay fixed
        // for the life of the factory.
        return CreateChatNovelVoiceViewModel(
            model = ChatNovelVoiceMessageModel(
                id = s,
                character = character,
                align = align,
                voice = voice,
                articleContentThumbnailEdition = 0
            ),
            initialFontSize = initialFontSize,
            initialFontType = initialFontType
        )

    }

}
