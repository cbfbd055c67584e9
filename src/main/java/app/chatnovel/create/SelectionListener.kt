/*
 * Receives a confirmed chat character pick: the full character list, the chosen item, the left
 * flag, whether a refresh is needed, and the current user.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelCharacterItem

interface SelectionListener {
    fun onSelectionConfirmed(
        characters: List<ChatNovelCharacterModel>,
        selectedChatNovelCharacter: ChatNovelCharacterItem,
        left: Boolean,
        isRefreshNeeded: Boolean,
        currentUser: YourNameWithVersion
    )
}
