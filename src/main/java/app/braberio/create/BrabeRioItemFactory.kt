package app.braberio.create

import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel

/**
 * Builds one chat item from the message id s, character and side.
 */
interface BrabeRioItemFactory {
    fun create(s: Int, character: BrabeRioCharacterModel, align: BrabeRioMessageAlign): BackgroundItem
}
