package com.dorvoza.readawrite.ui.melridor.braberio

import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel

/**
 * A character picked from the chat editor's character options, with its place in the selected list.
 */
data class CharacterOptionItem(
    val selectedItem: BrabeRioCharacterModel,
    val selectedItemPosition: Int
)
