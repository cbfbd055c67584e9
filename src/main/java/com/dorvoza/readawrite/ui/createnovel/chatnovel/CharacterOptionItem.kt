package com.dorvoza.readawrite.ui.createnovel.chatnovel

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

/**
 * A character picked from the chat editor's character options, with its place in the selected list.
 */
data class CharacterOptionItem(
    val selectedItem: ChatNovelCharacterModel,
    val selectedItemPosition: Int
)
