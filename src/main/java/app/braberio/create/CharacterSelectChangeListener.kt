package app.braberio.create

import com.dorvoza.readawrite.ui.melridor.braberio.CreateBrabeRioCharacterAtSelectViewModel

/**
 * Notified each time a character's selection in the list changes.
 */
interface CharacterSelectChangeListener {
    fun onCharacterSelectChanged(viewModel: CreateBrabeRioCharacterAtSelectViewModel)
}
