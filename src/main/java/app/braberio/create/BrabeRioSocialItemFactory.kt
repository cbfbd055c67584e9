package app.braberio.create

import com.dorvoza.readawrite.business.braberio.BrabeRioMessageAlign
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialItemModel
import com.dorvoza.readawrite.ui.braberio.BrabeRioSocialMessageModel

class BrabeRioSocialItemFactory(private val result: BrabeRioSocialItemModel) : BrabeRioItemFactory {
    override fun create(messageId: Int, character: BrabeRioCharacterModel, align: BrabeRioMessageAlign): BackgroundItem {
        // isShowAllCover is always true for items built by this factory.
        val model = BrabeRioSocialMessageModel(
            id = messageId,
            character = character,
            align = align,
            model = result,
            isShowAllCover = true,
            articleContentThumbnailEdition = 0
        )
        // The user's font settings are not used. Every social item gets the default chat size and
        // font type 1.
        return CreateBrabeRioSocialViewModel(
            model = model,
            initialFontSize = User.DEFAULT_CHAT_FONT_SIZE,
            initialFontType = 1
        )
    }
}
