/*
 * Receives the outcome of a character chooser: either a picked character or a cancellation.
 */
package app.chatnovel.social

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

interface CharacterPickCallback {
    fun onCharacterPicked(character: ChatNovelCharacterModel)

    fun onCancel()
}
