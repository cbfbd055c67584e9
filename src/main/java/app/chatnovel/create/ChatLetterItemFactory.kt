/*
 * Builds chat-novel letter items from one fixed ChatLetter. Each create call puts the caller's id,
 * character and alignment into a new ChatNovelLetterMessageModel and wraps it in a
 * ChatNovelLetterItem with the font size and type stored at construction.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelLetterMessageModel

class ChatLetterItemFactory(
    private val chatLetter: ChatLetter,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
) : ChatNovelItemFactory {

    /**
     * Every new letter item starts with thumbnail edition 0.
     */
    override fun create(s: Int, character: ChatNovelCharacterModel, align: ChatNovelMessageAlign): BackgroundItem {
        // The id s becomes the model id. Items from one factory differ only by id, character and
        // align, and each receives the same chatLetter reference.
        return ChatNovelLetterItem(
            model = ChatNovelLetterMessageModel(
                character = character,
                align = align,
                id = s,
                articleContentThumbnailEdition = 0,
                letter = chatLetter
            ),
            initialFontSize = initialFontSize,
            initialFontType = initialFontType
        )

    }

}
