/*
 * Callback that receives the character-select view model whenever its selection changes.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateChatNovelCharacterAtSelectViewModel

interface CharacterSelectChangeListener {
    fun onCharacterSelectChanged(viewModel: CreateChatNovelCharacterAtSelectViewModel)
}
