package app.braberio.create

import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel

/**
 * Holds the chosen characters in the order given.
 */
class SelectedCharactersHolder(val selectedCharacters: List<BrabeRioCharacterModel>)
