/*
 * Extends those callbacks with editability plus save and delete requests.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel.character

interface CharacterEditListener : CharacterActionListener {
    val isCharacterEditable: Boolean
    fun onSaveRequested()
    fun onDeleteRequested()
}
