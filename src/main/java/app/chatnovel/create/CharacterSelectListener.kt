/*
 * Called with the view model of a selected chat novel character.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateChatNovelCharacterAtSelectViewModel

interface CharacterSelectListener {
    fun onCharacterSelected(viewModel: CreateChatNovelCharacterAtSelectViewModel)
}
