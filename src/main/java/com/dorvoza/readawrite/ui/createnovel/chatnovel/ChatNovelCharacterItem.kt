/*
 * Base list item for chat novel characters: identity is judged by model id, and contents by image
 * URL, name and hidden flag.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import app.model3.ListItem2
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

abstract class ChatNovelCharacterItem(open val model: ChatNovelCharacterModel) : ListItem2 {
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ChatNovelCharacterItem && item.model.id == model.id
    }

    /**
     * Any item that is not a ChatNovelCharacterItem falls through to true; the subclasses in this
     * package add their own type check on top.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        if (item is ChatNovelCharacterItem) {
            if (item.model.primaryImageUrl != model.primaryImageUrl)
                return false

            if (item.model.name != model.name)
                return false

            if (item.model.isHidden != model.isHidden)
                return false
        }

        return true
    }
}
