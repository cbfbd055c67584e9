/*
 * Callbacks a character editor uses to report an edited character or a dismissal.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

import app.chatnovel.reader.CreateChatNovelCharacterModel

interface CharacterActionListener {
    fun onCharacterChanged(character: CreateChatNovelCharacterModel)
    fun onDismiss()
}
