package app.braberio.create

import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioVoiceMessageModel
import com.dorvoza.readawrite.ui.melridor.braberio.mockvoice.MockVoiceModel

/**
 * Turns a voice recording into a voice chat item.
 */
class VoiceItemFactory(
    private val voice: MockVoiceModel,
    private val initialFontSize: FontSize,
    private val initialFontType: Int
) : BrabeRioItemFactory {

    /**
     * Every new voice item starts with thumbnail edition 0.
     */
    override fun create(s: Int, character: BrabeRioCharacterModel, align: BrabeRioMessageAlign): BackgroundItem {
        return CreateBrabeRioVoiceViewModel(
            model = BrabeRioVoiceMessageModel(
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
