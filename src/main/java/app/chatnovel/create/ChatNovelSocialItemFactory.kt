/*
 * Turns one fixed ChatNovelSocialItemModel into a social message row for whatever message id,
 * character and alignment the caller gives. Each call builds a new item with thumbnail edition 0,
 * the default chat font size and font type 1. Callers cannot change those settings through this
 * factory.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel

class ChatNovelSocialItemFactory(private val result: ChatNovelSocialItemModel) : ChatNovelItemFactory {
    override fun create(messageId: Int, character: ChatNovelCharacterModel, align: ChatNovelMessageAlign): BackgroundItem {
        // isShowAllCover is always true for items built by this factory.
        val model = ChatNovelSocialMessageModel(
            id = messageId,
            character = character,
            align = align,
            model = result,
            isShowAllCover = true,
            articleContentThumbnailEdition = 0
        )
        return CreateChatNovelSocialViewModel(
            model = model,
            initialFontSize = User.DEFAULT_CHAT_FONT_SIZE,
            initialFontType = 1
        )
    }
}
