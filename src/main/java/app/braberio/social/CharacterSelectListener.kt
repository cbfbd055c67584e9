package app.braberio.social

import com.dorvoza.readawrite.ui.melridor.braberio.BrabeRioSocialChooseImageCharacterViewModel

/**
 * Called when a character row in the picker is chosen.
 */
interface CharacterSelectListener {
    fun onCharacterSelected(item: BrabeRioSocialChooseImageCharacterViewModel)
}
