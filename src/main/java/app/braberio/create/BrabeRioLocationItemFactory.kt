package app.braberio.create

import app.sharelocation.LocationModel
import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioShareLocationMessageModel

/**
 * Builds location messages; the font settings are captured once and applied to every item this
 * factory creates.
 */
class BrabeRioLocationItemFactory(private val location: LocationModel, private val initialFontSize: FontSize, private val initialFontType: Int) : BrabeRioItemFactory {
    override fun create(messageId: Int, character: BrabeRioCharacterModel, align: BrabeRioMessageAlign): BackgroundItem {
        return CreateBrabeRioShareLocationViewModel(
            model = BrabeRioShareLocationMessageModel(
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
