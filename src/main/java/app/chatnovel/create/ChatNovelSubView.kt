/*
 * View contract for a character sub-list: shows a character model and a subtitle, and clears the
 * items. It also takes selection and character-click callbacks.
 */
package app.chatnovel.create

import app.chatnovel.reader.CharacterClickListener
import app.chatnovel.reader.CreateChatNovelCharacterModel

interface ChatNovelSubView : ChatNovelSelectionCallback, CharacterClickListener {
    fun showSubItem(items: CreateChatNovelCharacterModel)
    fun showSubTitle(items: String)
    fun clearSubItems()
}
