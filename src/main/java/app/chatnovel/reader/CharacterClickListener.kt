/*
 * Defines a callback for reacting when a chat novel character is clicked.
 */
package app.chatnovel.reader

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

interface CharacterClickListener {

    fun onCharacterClick(character: ChatNovelCharacterModel)
}
