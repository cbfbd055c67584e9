package com.dorvoza.readawrite.ui.reader.chapter

import app.model3.ListItem
import app.reader.chapter.ChatMessageItem

/** The share dialog of chat messages. */
interface ShareView {
    fun showShareMessageDialog(messageAutoSelectedList: List<ListItem>, messageList: List<ChatMessageItem>, autoSelectedCount: Int)
}
