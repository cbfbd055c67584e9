/*
 * Callback reporting the current selected characters together with the ids added and removed.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

interface CharacterSelectionCallback {
    fun onCharactersChanged(
        selectedCharacters: List<ChatNovelCharacterModel>,
        addedIds: List<Int>,
        removedIds: List<Int>,
    )
}
