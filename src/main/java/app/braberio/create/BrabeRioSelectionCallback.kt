package app.braberio.create

import com.dorvoza.readawrite.ui.melridor.braberio.BrabeRioCharacterItem

/**
 * Callback for choosing a character or closing the picker.
 */
interface BrabeRioSelectionCallback {
    fun onItemSelected(item: BrabeRioCharacterItem)
    fun onDismiss()
}
