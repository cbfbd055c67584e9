package app.braberio.create

import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel

/**
 * Reports the resulting selection plus the ids added and removed by the change.
 */
interface CharacterSelectionCallback {
    fun onCharactersChanged(
        selectedCharacters: List<BrabeRioCharacterModel>,
        addedIds: List<Int>,
        removedIds: List<Int>,
    )
}
