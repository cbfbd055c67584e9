/*
 * Builds a BackgroundItem from an int, a character model and a message alignment.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

interface ChatNovelItemFactory {
    fun create(s: Int, character: ChatNovelCharacterModel, align: ChatNovelMessageAlign): BackgroundItem
}
