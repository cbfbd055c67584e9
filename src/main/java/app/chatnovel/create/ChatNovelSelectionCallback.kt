/*
 * Reports a picked ChatNovelCharacterItem, or that the picker was dismissed.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelCharacterItem

interface ChatNovelSelectionCallback {
    fun onItemSelected(item: ChatNovelCharacterItem)
    fun onDismiss()
}
