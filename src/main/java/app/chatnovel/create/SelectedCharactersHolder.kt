/*
 * Wraps a read-only list of selected ChatNovelCharacterModel entries in a single object.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

class SelectedCharactersHolder(val selectedCharacters: List<ChatNovelCharacterModel>)
