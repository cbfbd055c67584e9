package app.braberio.social

import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel

/**
 * Receives the picker's result: either a picked character or a cancel.
 */
interface CharacterPickCallback {
    fun onCharacterPicked(character: BrabeRioCharacterModel)

    fun onCancel()
}
