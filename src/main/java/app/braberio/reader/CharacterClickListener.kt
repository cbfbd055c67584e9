package app.braberio.reader

import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel

/**
 * Receives the character a user tapped.
 */
interface CharacterClickListener {

    fun onCharacterClick(character: BrabeRioCharacterModel)
}
