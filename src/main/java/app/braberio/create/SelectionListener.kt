package app.braberio.create

import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel
import com.dorvoza.readawrite.ui.melridor.braberio.BrabeRioCharacterItem

interface SelectionListener {
    /**
     * left gives the side picked; isRefreshNeeded asks the caller to reload.
     */
    fun onSelectionConfirmed(
        characters: List<BrabeRioCharacterModel>,
        selectedBrabeRioCharacter: BrabeRioCharacterItem,
        left: Boolean,
        isRefreshNeeded: Boolean,
        currentUser: YourNameWithVersion
    )
}
