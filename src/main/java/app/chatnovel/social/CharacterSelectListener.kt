/*
 * Single-method callback that receives the chosen ChatNovelSocialChooseImageCharacterViewModel.
 */
package app.chatnovel.social

import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelSocialChooseImageCharacterViewModel

interface CharacterSelectListener {
    fun onCharacterSelected(item: ChatNovelSocialChooseImageCharacterViewModel)
}
