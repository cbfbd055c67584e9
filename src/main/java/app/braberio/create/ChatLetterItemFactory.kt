package app.braberio.create

import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.braberio.ChatLetter
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioLetterMessageModel

/**
 * Turns a chat letter into a letter chat item.
 */
class ChatLetterItemFactory(
    private val chatLetter: ChatLetter,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
) : BrabeRioItemFactory {

    /**
     * Every new letter item starts with thumbnail edition 0.
     */
    override fun create(s: Int, character: BrabeRioCharacterModel, align: BrabeRioMessageAlign): BackgroundItem {
        return BrabeRioLetterItem(
            model = BrabeRioLetterMessageModel(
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
