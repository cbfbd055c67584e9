package app.braberio.create

import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.braberio.BrabeRioDescriptionMessageModel

/**
 * Builds a description text item for the given id, reusing the same message and font settings each
 * time.
 */
internal class BrabeRioTextMessageFactory(
    private val message: String,
    private val initialFontSize: FontSize,
    private val initialFontType: Int,
) : PendingImageData {
    override fun createItem(id: Int): BrabeRioItem {
        return CreateBrabeRioDescriptionTextViewModel(
            model = BrabeRioDescriptionMessageModel(
                id = id, message = message
            ),
            initialFontSize = initialFontSize,
            initialFontType = initialFontType
        )
    }

}
