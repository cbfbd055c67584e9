/*
 * Receives what the chat reader displays: lists of chat items, flagged as appended or restoring, a
 * character's details with edit and detail options, and closing the group member dialog.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.model3.ListItem
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

/** The chat reader: its items, characters and tags. */
interface ChatReaderView {
    fun showChatItems(items: List<ListItem>, isAppend: Boolean, isRestoring: Boolean)
    fun showCharacterInfo(character: ChatNovelCharacterModel, isEditMode: Boolean, showFullDetail: Boolean, yourName: YourNameWithVersion?)
    fun dismissGroupMemberDialog()
}
