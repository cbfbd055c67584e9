package com.dorvoza.readawrite.ui.melridor.braberio.character

import app.braberio.reader.CreateBrabeRioCharacterModel

/**
 * Receives a changed character, or a dismissal with no change.
 */
interface CharacterActionListener {
    fun onCharacterChanged(character: CreateBrabeRioCharacterModel)
    fun onDismiss()
}
