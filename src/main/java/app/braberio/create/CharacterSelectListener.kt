package app.braberio.create

import com.dorvoza.readawrite.ui.melridor.braberio.CreateBrabeRioCharacterAtSelectViewModel

/**
 * Callback fired when a character in the selection list is picked.
 */
interface CharacterSelectListener {
    fun onCharacterSelected(viewModel: CreateBrabeRioCharacterAtSelectViewModel)
}
