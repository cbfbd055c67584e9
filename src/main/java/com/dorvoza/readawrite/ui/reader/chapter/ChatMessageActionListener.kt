/*
 * Lets a caller read the selected chat messages, then confirm or cancel the selection.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.reader.chapter.ChatMessageItem

/** Selection of chat messages. */
interface ChatMessageActionListener {
    fun getSelectedMessages(): List<ChatMessageItem>
    fun confirmMessageSelection()
    fun cancelMessageSelection()
}
